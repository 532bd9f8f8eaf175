/*
 * Keeps the signed-in user's details as JSON under "user_info" and handles sign-out. logout marks
 * the exit as user-initiated and detaches the push and chat sessions. It then wipes the local
 * session keys through clearUser, closes every activity and starts FirstActivity in a new task.
 */
package com.ixvitix.sweet.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.utils.ActivityCollectorUtils;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.nornetor.lib_mmkv.manager.MMKVManager;

public class UserManager {

    /**
     * 保留登录后 用户详情
     *
     * @param userDetailsBean 用户详情
     */
    public static void saveUser(UserDetailsBean userDetailsBean) {
        MMKVManager.getInstance().putString("user_info", new Gson().toJson(userDetailsBean));
    }

    /**
     * 从本地获取用户数据
     *
     * @return 用户详情
     */
    public static UserDetailsBean getUserFormLocal() {
        String userInfoJson = MMKVManager.getInstance().getString("user_info");
        // After clearUser this returns null, because "user_info" is set to an empty string rather
        // than removed.
        if (TextUtils.isEmpty(userInfoJson)) {
            return null;
        }
        return new Gson().fromJson(userInfoJson, UserDetailsBean.class);
    }

    /**
     * 清除本地用户数据
     */
    public static void clearUser() {
        // The session keys are reset to an empty string, false and zero instead of being deleted;
        // the getters treat these values as "not logged in".
        MMKVManager.getInstance().putString("user_info", "");
        MMKVManager.getInstance().putString("user_token", "");
        MMKVManager.getInstance().putBoolean("third_login", false);
        MMKVManager.getInstance().putInt("welcome_flag", 0);
    }


    /**
     * 退出登录
     */
    public static void logout() {
        // 主动退出为 true
        MMKVManager.getInstance().putBoolean("user_logout_clicked", true);
        // 退出 线上推送
        OneSignal.removeExternalUserId();
        // Both callbacks are empty, so clearing and the restart below run right after this call,
        // whatever the chat logout's outcome.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //退出登录成功
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                //退出登录失败
            }
        });
        // Local data is cleared before any activity is finished or the login screen is opened, so
        // the new FirstActivity finds no stored user.
        clearUser();
        // 清空手机所有的Activity
        ActivityCollectorUtils.finishAll();
        // 打开登录
        Intent intent = new Intent(SweetApplication.getApp(), FirstActivity.class);
        // 因为上面 finish 销毁了所有的，所以这里 需要创建新纪录
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SweetApplication.getApp().startActivity(intent);
    }
}
