/*
 * Keeps what the user enters during registration in static fields, so later steps can read it,
 * with methods to reset the credentials, the profile data, or both.
 */
package com.ixvitix.sweet.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

//保存注册输入的信息
public class RegisterUtil {

    public static String sAccount;
    public static String sPassword;

    public static List<LocalMedia> sPhotos;
    public static String sAge;
    public static String sName;
    public static String sProfession;//专业
    public static String sAboutMe;//关于我
    public static String sGender;//性别
    public static List<String> sLanguages;//语言
    public static List<String> sInterests;//爱好
    public static boolean sThirdLogin;//是不是第三方登录

    public static void clearAccount(){
        sAccount = null;
        sPassword = null;
    }
    public static void clearInformation(){
        sPhotos = null;
        sName = null;
        sAge= null;
        sAboutMe = null;
        sProfession = null;
        sGender = null;
        sLanguages = null;
        sInterests = null;
        // The third-party-login flag is reset together with the profile fields, not with the
        // credentials.
        sThirdLogin = false;
    }
    public static void clearAll(){
        clearAccount();
        clearInformation();
    }
}
