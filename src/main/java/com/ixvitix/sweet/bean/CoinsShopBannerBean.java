/*
 * Pairs an icon int with its banner text for the coin shop.
 */
package com.ixvitix.sweet.bean;

public class CoinsShopBannerBean {
    public int icon;
    public String content;

    public CoinsShopBannerBean(int icon, String content) {
        this.icon = icon;
        this.content = content;
    }
}
