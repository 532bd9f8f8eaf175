package com.ixvitix.sweet.constants;

import android.os.Build;

import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.UserDetailsBean;

public class Constants {

    /**
     * 客服IM id, from the server's common data
     */
    public static String CUSTOMER_SERVICE_IM_ID;

    public static int FORCE_VIP;

    /**
     * 审核模式: hides paid and social features
     */
    public static boolean GOOGLE_PLAY_APPROVE;

    /**
     * Main tab hidden by the server's common data; -1 or 0 hides none
     */
    public static int MAIN_TAB_HIDEEN_INDEX;

    /**
     * id of the preset "MJ" video user
     */
    public static final long MJ_USER_ID = 10000L;

    /**
     * 0 hides the fold button while a call waits
     */
    public static int SHOW_CALL_WAIT_FOLD;

    public static int SHOW_LUCKY_DRAW;

    /**
     * 小窗口: the folded call, 0 incoming / 1 outgoing
     */
    public static int sFoldCallType;
    public static String sFoldInviteId;
    public static String sFoldRoomName;
    public static UserDetailsBean sFoldToUser;
    public static long sFoldTimes;
    public static boolean sShowFoldWindow;

    /**
     * 通话中: new incoming invites are dropped
     */
    public static boolean sOnCalling;

    /**
     * The new-user special offer
     */
    public static CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean sSpecialConis;

    /**
     * Seconds a call waits to be answered before it ends as missed
     */
    public static long sVideoCallCutDown = 60;

    /**
     * Seconds left on the call's countdown
     */
    public static long sVideoCallRemaining;

    public static class IMInfo {
        public static boolean sIMLogined;
    }

    /**
     * Google-brand devices (reviewers) see the app in review mode.
     */
    public static boolean checkMobileBrandIsGoogle() {
        return "google".equalsIgnoreCase(Build.BRAND) || "google".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * sFoldTimes stays: the call screen reopened from the fold still reads it; the next fold sets it.
     */
    public static void clearFoldInfo() {
        sFoldCallType = 0;
        sFoldInviteId = null;
        sFoldRoomName = null;
        sFoldToUser = null;
    }
}
