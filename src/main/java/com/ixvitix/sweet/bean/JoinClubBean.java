/*
 * Describes the three VIP membership tiers offered for purchase, combining fixed prices and store
 * product ids with coin amounts taken from server data. getJoinClubBeans reads each tier's rule
 * strings from resources and puts the matching package's coins into the first rule. It returns the
 * tiers in level order 1, 2, 3.
 */
package com.ixvitix.sweet.bean;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JoinClubBean {
    /**
     * vipLogo : 0
     * title : 周卡vip
     * showHot : false
     * vipRule : 0
     * originPrice : 0.0
     * realPrice : 0
     */

    public int vipLogo;
    public String title;//标题
    public boolean showHot;//是否一当月推荐
    /**
     * vipRule holds a drawable resource id, since the tier builder passes R.drawable values into
     * it.
     */
    public int vipRule;//劝说
    public double originPrice;//原始价格
    public double realPrice;//真实价格
    public int vipLevel;//vip等级
    public List<String> vipRules;//vip规则

    //购买所用数据
    public String googleGoodsId;
    public double dollar;

    /**
     * Stores the given values as they are; the vipRules list is assigned by reference, not copied.
     */
    public JoinClubBean(int vipLogo, String title, boolean showHot, int vipRule, double originPrice, double realPrice, String googleGoodsId, double dollar, int vipLevel, List<String> vipRules) {
        this.vipLogo = vipLogo;
        this.title = title;
        this.showHot = showHot;
        this.vipRule = vipRule;
        this.originPrice = originPrice;
        this.realPrice = realPrice;
        this.googleGoodsId = googleGoodsId;
        this.dollar = dollar;
        this.vipLevel = vipLevel;
        this.vipRules = vipRules;
    }

    /**
     * Expects at least three packages, because entries 0, 1 and 2 feed VIP1, VIP2 and VIP3; a
     * shorter list throws IndexOutOfBoundsException. It also needs the application from
     * SweetApplication.getApp() for its resource lookups.
     */
    public static List<JoinClubBean> getJoinClubBeans(List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> coinsInfoBeans) {
        List<JoinClubBean> joinClubBeans = new ArrayList<>();

        //VIP1
        List<String> vip1Rules = new ArrayList<>(Arrays.asList(SweetApplication.getApp().getResources().getStringArray(R.array.vip_rule_1)));
        CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBeanMonth = coinsInfoBeans.get(0);
        // The first rule string is used as a format pattern, with the coins value passed in as a
        // string argument; for example, coins 12000 is formatted as "12000".
        String getCoinsText1 = String.format(vip1Rules.get(0), coinsInfoBeanMonth.coins + "");
        // Removing index 0 and then adding the formatted text at index 0 replaces the pattern
        // while keeping the other rules in their order.
        vip1Rules.remove(0);
        vip1Rules.add(0, getCoinsText1);
        // Only VIP1 is marked hot. Its original price 9.99 and real price 4.99 are fixed here, not
        // taken from the package.
        joinClubBeans.add(new JoinClubBean(R.drawable.join_club_vip1, SweetApplication.getApp().getString(R.string.join_club_vip1_title),
                true, R.drawable.join_club_vip1_text, 9.99, 4.99, "ohayoo.joinclub.4.99", 4.99, 1, vip1Rules));

        //VIP2
        List<String> vip2Rules = new ArrayList<>(Arrays.asList(SweetApplication.getApp().getResources().getStringArray(R.array.vip_rule_2)));
        CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBeanQuarter = coinsInfoBeans.get(1);
        String getCoinsText2 = String.format(vip2Rules.get(0), coinsInfoBeanQuarter.coins + "");
        vip2Rules.remove(0);
        vip2Rules.add(0, getCoinsText2);
        joinClubBeans.add(new JoinClubBean(R.drawable.join_club_vip2, SweetApplication.getApp().getString(R.string.join_club_vip2_title),
                false, R.drawable.join_club_vip2_text, 29.99, 19.99, "ohayoo.joinclub.19.99", 19.99, 2, vip2Rules));


        //VIP3
        List<String> vip3Rules = new ArrayList<>(Arrays.asList(SweetApplication.getApp().getResources().getStringArray(R.array.vip_rule_3)));

        CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean coinsInfoBeanYear = coinsInfoBeans.get(2);
        String getCoinsText3 = String.format(vip3Rules.get(0), coinsInfoBeanYear.coins + "");
        vip3Rules.remove(0);
        vip3Rules.add(0, getCoinsText3);
        // VIP3 passes 0 as originPrice, unlike the other two tiers.
        joinClubBeans.add(new JoinClubBean(R.drawable.join_club_vip3, SweetApplication.getApp().getString(R.string.join_club_vip3_title),
                false, R.drawable.join_club_vip3_text, 0, 49.99, "ohayoo.joinclub.49.99", 49.99, 3, vip3Rules));

        return joinClubBeans;
    }
}
