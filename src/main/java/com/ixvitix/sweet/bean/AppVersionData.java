package com.ixvitix.sweet.bean;

/**
 * appInReview is a 0/1 flag; appType uses 1 and 2, not 0-based values.
 */
public class AppVersionData {
    /**
     * id
     */
    public long id;
    /**
     * 系统类型 1ios 2安卓
     */
    public int appType;
    /**
     * 应用名
     */
    public String appName;
    /**
     * 版本信息
     */
    public String appVersion;
    /**
     * 版本描述
     */
    public String appUpdateContent;
    /**
     * 安装包地址
     */
    public String appUrl;

    /**
     * 更新了app最新编译
     * 必填： 是
     * 长度： 1-128
     */
    public String appBuildVersion;

    /**
     * 应用商店更新0 没更新 1 已更新
     * 必填： 是
     */
    public int appInReview;

}
