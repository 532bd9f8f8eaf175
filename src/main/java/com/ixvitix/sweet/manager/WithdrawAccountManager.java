/*
 * Stores withdrawal accounts as a JSON list under "withdraw_account_data" and a chosen default
 * under "withdraw_account_hot". Adds read the stored list, append to it and rewrite it whole, so
 * the list keeps insertion order. deleteAccount removes entries by id and clears the default if it
 * matches. An empty string means nothing is stored, and the getters turn it into null.
 */
package com.ixvitix.sweet.manager;

import android.text.TextUtils;

import com.ixvitix.sweet.bean.WithdrawAccountBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WithdrawAccountManager {

    // 按时间先后顺序 保留list为账户列表

    /**
     * 新增一个账号
     *
     * @param withdrawAccountBean 账户内容
     */
    public static void saveAccountData(WithdrawAccountBean withdrawAccountBean) {
        if (withdrawAccountBean == null) {
            throw new RuntimeException("withdrawAccountBean not null");
        }
        List<WithdrawAccountBean> beanList = getAccountDatas();
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        // There is no duplicate check, so an id already present gets a second entry.
        beanList.add(withdrawAccountBean);
        // 要重新保存一份
        String json = new Gson().toJson(beanList);
        MMKVManager.getInstance().putString("withdraw_account_data", json);
    }

    /**
     * 是否为覆盖账号列表
     *
     * @param coverFlag true 为 覆盖列表
     *                  false 单纯 添加 列表记录
     * @param accounts  账号列表
     */
    public static void saveAccountLists(List<WithdrawAccountBean> accounts, boolean coverFlag) {
        // A null or empty list throws, so this cannot empty storage; deleteAccount writes an empty
        // string itself for that case.
        if (accounts == null || accounts.size() == 0) {
            throw new RuntimeException("accounts size not > 0");
        }
        // True makes the stored list exactly the given one; false appends the given items, e.g.
        // stored [A, B] plus [C] gives [A, B, C].
        if (coverFlag) {
            // 直接进行替换 即可
            String json = new Gson().toJson(accounts);
            MMKVManager.getInstance().putString("withdraw_account_data", json);
        } else {
            // 读取已有数据
            List<WithdrawAccountBean> beanList = getAccountDatas();
            if (beanList == null) {
                beanList = new ArrayList<>();
            }
            beanList.addAll(accounts);
            // 要重新保存一份
            String json = new Gson().toJson(beanList);
            MMKVManager.getInstance().putString("withdraw_account_data", json);
        }
    }


    /**
     * @return 更新的账号list
     */
    public static List<WithdrawAccountBean> getAccountDatas() {
        String beanListJson = MMKVManager.getInstance().getString("withdraw_account_data");
        // Returns null rather than an empty list, both before any save and after the list has been
        // emptied.
        if (TextUtils.isEmpty(beanListJson)) {
            return null;
        }
        List<WithdrawAccountBean> beanList = new Gson().fromJson(beanListJson, new TypeToken<List<WithdrawAccountBean>>() {
        }.getType());
        return beanList;
    }


    /**
     * 默认选择账号
     *
     * @param withdrawAccountBean 被选中的账户
     */
    public static void saveHotAccount(WithdrawAccountBean withdrawAccountBean) {
        if (withdrawAccountBean == null) {
            throw new RuntimeException("hotAccount not null");
        }
        // The default is saved as its own JSON copy, apart from the list, so later list writes do
        // not change it.
        String json = new Gson().toJson(withdrawAccountBean);
        MMKVManager.getInstance().putString("withdraw_account_hot", json);
    }

    /**
     * @return 获取hot 选中账号
     */
    public static WithdrawAccountBean getHotAccount() {
        String json = MMKVManager.getInstance().getString("withdraw_account_hot");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        WithdrawAccountBean hotAccount = new Gson().fromJson(json, WithdrawAccountBean.class);
        return hotAccount;
    }


    /**
     * @param waitDeleteAccount 待删除账户
     */
    public static void deleteAccount(WithdrawAccountBean waitDeleteAccount) {
        if (waitDeleteAccount == null) {
            return;
        }
        List<WithdrawAccountBean> beanList = getAccountDatas();
        // 列表删除
        if (beanList != null && beanList.size() > 0) {
            for (Iterator<WithdrawAccountBean> iterator = beanList.iterator(); iterator.hasNext(); ) {
                WithdrawAccountBean item = iterator.next();
                // Entries are matched by id rather than by the whole bean, and every match is
                // removed, not only the first.
                if (waitDeleteAccount.id == item.id) {
                    iterator.remove();
                }
            }
        }

        // The empty case is written directly because saveAccountLists throws on an empty list;
        // deleting the only account stores "" and getAccountDatas then returns null.
        if (beanList != null && beanList.size() > 0) {
            saveAccountLists(beanList, true);
        } else {
            MMKVManager.getInstance().putString("withdraw_account_data", "");
        }


        // 删除默认账户
        WithdrawAccountBean hotAccount = getHotAccount();
        // The default is cleared whenever its id matches, even if that id was not in the list.
        if (hotAccount != null && hotAccount.id == waitDeleteAccount.id) {
            MMKVManager.getInstance().putString("withdraw_account_hot", "");
        }
    }


    /**
     * 清除账号
     */
    public static void clearAccounts() {
        MMKVManager.getInstance().putString("withdraw_account_hot", "");
        MMKVManager.getInstance().putString("withdraw_account_data", "");
    }
}
