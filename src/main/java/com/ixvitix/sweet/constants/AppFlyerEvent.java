/*
 * Defines a flat set of string constants that name user-interface events, each with a Javadoc note
 * giving the screen and the action it marks, such as a page being reached or a button being
 * tapped. The class has no state and no methods of its own, so callers read the constants
 * directly. Most values are fixed literals. EVENT_SLIPPAGE_USERPAGE and
 * EVENT_SHORTVIDEO_WATCHVIDEO end in a %s placeholder and need String.format substitution before
 * use: for example, formatting "event_shortvideo_watchvideo%s" with 3 gives
 * "event_shortvideo_watchvideo3". Every field is a static final String set from a literal, so each
 * value is a compile-time constant that the compiler copies into each class that uses it.
 */
package com.ixvitix.sweet.constants;

/**
 * The literals are case-sensitive and mix cases, as in slipPage, callingPage and rechargePage, so
 * editing a literal produces a different event name rather than an alias. Renaming a field while
 * keeping its literal leaves the emitted name unchanged. Several fields share the same Javadoc
 * text but hold different values. For example, the four fields commented as a next-button tap
 * differ only by their page prefix, so choose a field by the prefix in its string. Because the
 * values are inlined at compile time, a changed literal reaches a dependent class only after that
 * class is recompiled.
 */
public class AppFlyerEvent {

    /**
     * 用户APP第一次启动
     */
    public static final String EVENT_USER_APP_FIRST_LAUNCH = "event_user_app_firstlaunch";

    /**
     * 用户点击游客登陆按钮
     */
    public static final String EVENT_USER_CLICK_VISITOR_LOGIN_BTN = "event_user_click_visitorloginbtn";

    /**
     * 用户首次到达主页面
     */
    public static final String EVENT_USER_FIRST_ARRIVE_MAIN_PAGE = "event_user_firstarrive_mainPage";

    /**
     * 到达欢迎页
     */
    public static final String EVENT_ARRIVE_WELCOMEPAGE = "event_arrive_welcomepage";

    /**
     * 首次欢迎页, 点击"立即开始"按钮
     */
    public static final String EVENT_WELCOMPAGE_CLICKSTART = "event_welcompage_clickstart";

    /**
     * 点击邮箱注册
     */
    public static final String EVENT_SIGN_SIGNUP = "event_sign_signup";

    /**
     * 邮箱已注册账号，前往登陆页
     */
    public static final String EVENT_SIGN_SIGNIN = "event_sign_signIn";

    /**
     * 点击facebook注册
     */
    public static final String EVENT_SIGN_SIGNFACEBOOK = "event_sign_signfacebook";

    /**
     * facebook注册成功
     */
    public static final String EVENT_SIGN_SIGNFACEBOOK_SUCCESS = "event_sign_signfacebook_success";

    /**
     * 点击google注册
     */
    public static final String EVENT_SIGN_SIGNGOOGLE = "event_sign_signgoogle";

    /**
     * google注册成功
     */
    public static final String EVENT_SIGN_SIGNGOOGLE_SUCCESS = "event_sign_signgoogle_success";

    /**
     * 注册页面，点击next按钮
     */
    public static final String EVENT_SIGNUPPAGE_CLICKNEXT = "event_signuppage_clicknext";

    /**
     * 到达loading页面
     */
    public static final String EVENT_ARRVIE_LOADINGPAGE = "event_arrvie_loadingpage";

    /**
     * 到达slip页
     */
    public static final String EVENT_ARRIVE_SLIPPAGE = "event_arrive_slippage";

    /**
     * 点击底部Like按钮
     */
    public static final String EVENT_SLIPPAGE_CLICKLIKE = "event_slipPage_clicklike";

    /**
     * 点击底部dislike按钮
     */
    public static final String EVENT_SLIPPAGE_CLICKDISLIKE = "event_slipPage_clickdislike";

    /**
     * 点击底部聊天按钮
     */
    public static final String EVENT_SLIPPAGE_CLICKCHATBTN = "event_slipPage_clickchatBtn";

    /**
     * 点击底部信息按钮，到达聊天页
     */
    public static final String EVENT_SLIPPAGE_CLICKCHATBTN_GOCHAT = "event_slipPage_clickchatBtn_gochat";

    /**
     * 点击左侧区域
     */
    public static final String EVENT_SLIPPAGE_CLICKLEFTAREA = "event_slipPage_clickleftArea";

    /**
     * 点击右侧区域
     */
    public static final String EVENT_SLIPPAGE_CLICKRIGHTAREA = "event_slipPage_clickrightArea";

    /**
     * 无更多用户
     */
    public static final String EVENT_SLIPPAGE_NOMOREUSER = "event_slipPage_nomoreuser";

    /**
     * 到达用户信息页
     */
    public static final String EVENT_SLIPPAGE_USERPAGE = "event_slipPage_userpage%s";

    /**
     * 到达秒回页
     */
    public static final String EVENT_SLIPPAGE_SHOWBACKEDONEPAGE = "event_slipPage_showbackedonePage";

    /**
     * 点击秒回按钮
     */
    public static final String EVENT_SLIPPAGE_SHOWBACKEDONEPAGECLICKFREECHAT = "event_slipPage_showbackedonePageclickfreechat";

    /**
     * 点击秒回页取消按钮
     */
    public static final String EVENT_SLIPPAGE_SHOWBACKEDONEPAGECLICKCANCEL = "event_slipPage_showbackedonePageclickcancel";

    /**
     * 到达jussawyou页
     */
    public static final String EVENT_SLIPPAGE_SHOWLJUSSAWYOU = "event_slipPage_showljussawyou";

    /**
     * 点击jussawyou页的秒回按钮
     */
    public static final String EVENT_SLIPPAGE_SHOWLJUSSAWYOUCLICKCHAT = "event_slipPage_showljussawyouclickchat";

    /**
     * 达到了videochatpage
     */
    public static final String EVENT_SLIPPAGE_SHOWVIDEOCHATPAGE = "event_slipPage_showvideochatpage";

    /**
     * 点击了videochatpage的videobtn
     */
    public static final String EVENT_SLIPPAGE_SHOWVIDEOCHATPAGECLICKVIDEOBTN = "event_slipPage_showvideochatpageclickVideobtn";

    /**
     * 到达了likeeachotherpage
     */
    public static final String EVENT_SLIPPAGE_SHOWLIKEEACHOTHERPAGE = "event_slipPage_showlikeeachotherpage";

    /**
     * 点击了likeeachotherpage的VIDEObtn
     */
    public static final String EVENT_SLIPPAGE_SHOWLIKEEACHOTHERPAGECLICKVIDEOBTN = "event_slipPage_showlikeeachotherpageclickvideobtn";

    /**
     * 点击slippage的like列表
     */
    public static final String EVENT_SLIPPAGE_CLICKLIKELIST = "event_slipPage_clicklikeList";

    /**
     * 到达discover页的active列表
     */
    public static final String EVENT_DISCOVERPAGE_ARRIVEAVTIVE = "event_discoverpage_arriveavtive";

    /**
     * 到达discover页的cutie列表
     */
    public static final String EVENT_DISCOVERPAGE_ARRIVECUTIE = "event_discoverpage_arrivecutie";

    /**
     * 到达discover页的sexy列表
     */
    public static final String EVENT_DISCOVERPAGE_ARRIVESEXY = "event_discoverpage_arrivesexy";

    /**
     * 到达discover页的new列表
     */
    public static final String EVENT_DISCOVERPAGE_ARRIVENEW = "event_discoverpage_arrivenew";

    /**
     * 点击discover page底部秒回按钮
     */
    public static final String EVENT_DISCOVERPAGE_CLICKBECKONEDBTN = "event_discoverpage_clickbeckonedBtn";

    /**
     * 点击discover page底部电话按钮
     */
    public static final String EVENT_DISCOVERPAGE_CLICKVIDEOBTN = "event_discoverpage_clickvideoBtn";

    /**
     * 到达用户信息页
     */
    public static final String EVENT_ARRIVE_USERINFOPAGE = "event_arrive_userinfopage";

    /**
     * 用户信息页面，点击秒回按钮
     */
    public static final String EVENT_USERINFOPAGE_CLICKBECKONEDBTN = "event_userinfopage_clickbeckonedBtn";

    /**
     * 在用户信息页，点击聊天按钮
     */
    public static final String EVENT_USERINFOPAGE_CLICKCHATBTN = "event_userinfopage_clickchatBtn";

    /**
     * 在用户信息页，点击视频按钮
     */
    public static final String EVENT_USERINFOPAGE_CLICKVIDEOBTN = "event_userinfopage_clickvideoBtn";

    /**
     * 在用户信息页面，点击选择礼物按钮
     */
    public static final String EVENT_USERINFOPAGE_CLICKGIFTBTN = "event_userinfopage_clickgiftBtn";

    /**
     * 在用户信息页面，进入聊天页
     */
    public static final String EVENT_USERINFOPAGE_GOCHAT = "event_userinfopage_gochat";

    /**
     * 到达通话等待页面
     *
     */
    public static final String EVENT_ARRIVE_CALLOUTPAGE = "event_arrive_calloutPage";

    /**
     * 视频通话匹配页面，点击cancel匹配按钮
     */
    public static final String EVENT_CALLOUTPAGE_CLICKCANCEL = "event_calloutPage_clickCancel";

    /**
     * 达到视频通话的时候
     */
    public static final String EVENT_ARRIVE_CALLINGPAGE = "event_arrive_callingPage";

    /**
     * 视频通话过程中， 点击挂断
     */
    public static final String EVENT_CALLINGPAGE_CLICKHANGUP = "event_callingPage_clickhangup";

    /**
     * 视频通话过程中，点击麦克风开关
     */
    public static final String EVENT_CALLINGPAGE_CLICKSHUTMIC = "event_callingPage_clickshutmic";

    /**
     * 视频通话过程中，点击摄像头开关
     */
    public static final String EVENT_CALLINGPAGE_CLICKSHUTCAMERA = "event_callingPage_clickshutcamera";

    /**
     * 视频通话过程中，点击摄像头翻转
     */
    public static final String EVENT_CALLINGPAGE_CLICKCAMERACLIP = "event_callingPage_clickcameraclip";

    /**
     * 视频通话过程中，点击礼物按钮
     */
    public static final String EVENT_CALLINGPAGE_CLICKGIFTBTN = "event_callingPage_clickgiftBtn";

    /**
     * 视频通话过程中，点击金币按钮
     */
    public static final String EVENT_CALLINGPAGE_CLICKCOINSBTN = "event_callingPage_clickcoinsBtn";

    /**
     * 用户第一次注册app成功设备激活
     */
    public static final String EVENT_USER_FIRST_REGIST = "event_user_first_regist";

    /**
     * 用户注册失败
     */
    public static final String EVENT_USER_REGIST_FAIL = "event_user_regist_fail";

    /**
     * 用户注册时网络失败
     */
    public static final String EVENT_USER_REGIST_NETWORK_FAIL = "event_user_regist_network_fail";

    /**
     * 新成员点击游客按钮
     */
    public static final String EVENT_USER_NEW_CLICK_VISIOTOR_BTN  = "event_user_new_clickVisiotorbtn";

    /**
     * 老成员点击游客按钮
     */
    public static final String EVENT_USER_OLD_CLICK_VISIOTOR_BTN ="event_user_old_clickVisiotorbtn";

    /**
     * 到达信息注册页面
     */
    public static final String EVENT_ARRIVE_INFOMATIONPAGE = "event_arrive_infomationPage";

    /**
     * 点击下一步按钮
     */
    public static final String EVENT_INFOMATIONPAGE_CLICKNEXT = "event_infomationPage_clickNext";

    /**
     * 点击跳过按钮
     */
    public static final String EVENT_INFOMATIONPAGE_CLICKSKIP = "event_infomationPage_clickskip";

    /**
     * 到达图片注册页面
     */
    public static final String EVENT_ARRIVE_PICPAGE = "event_arrive_picPage";

    /**
     * 点击下一步按钮
     */
    public static final String EVENT_PICPAGE_CLICKNEXT = "event_picPage_clicknext";

    /**
     * 点击跳过按钮
     */
    public static final String EVENT_PICPAGE_CLICKSKIP = "event_picPage_clickskip";

    /**
     * 到达所在城市页面
     */
    public static final String EVENT_ARRIVE_WHEREAREYOUPAGE = "event_arrive_whereareyoupage";

    /**
     * 点击下一步按钮
     */
    public static final String EVENT_WHEREAREYOUPAGE_CLICKNEXT = "event_whereareyoupage_clicknext";

    /**
     * 点击跳过按钮
     */
    public static final String EVENT_WHEREAREYOUPAGE_CLICKSKIP = "event_whereareyoupage_clickskip";

    /**
     * 到达信息完整页面
     */
    public static final String EVENT_ARRIVE_ABOUTYOUPAGE = "event_arrive_aboutyoupage";

    /**
     * 点击下一步按钮
     */
    public static final String EVENT_ABOUTYOUPAGE_CLICKNEXT ="event_aboutyoupage_clicknext";

    /**
     * 点击跳过按钮
     */
    public static final String EVENT_ABOUTYOUPAGE_CLICKSKIP = "event_aboutyoupage_clickskip";

    /**
     * 到达注册页面
     */
    public static final String EVENT_ARRVIVE_SIGNUPPAGE = "event_arrvive_signuppage";

    /**
     * 到达短视频页面
     */
    public static final String EVENT_ARRIVE_SHORTVIDEOPAGE = "event_arrive_shortvideoPage";

    /**
     *用户观看短视频
     */
    public static final String EVENT_SHORTVIDEO_WATCHVIDEO = "event_shortvideo_watchvideo%s";

    /**
     * 点击视频按钮
     */
    public static final String EVENT_SHORTVIDEO_CLICKVIDEOBTN = "event_shortvideo_clickVideoBtn";

    /**
     * 点击chat按钮
     */
    public static final String EVENT_SHORTVIDEO_CLICKCHATBTN = "event_shortvideo_clickchatBtn";

    /**
     * 点击用户信息页按钮
     */
    public static final String EVENT_SHORTVIDEO_CLICKUSERHEADBTN = "event_shortvideo_clickuserHeadBtn";

    /**
     * 在短视频界面，点击解锁聊天按钮
     */
    public static final String EVENT_SHORTVIDEO_CLICKUNLOCKBTN = "event_shortvideo_clickUnlockbtn";

    /**
     * 在短视频界面，点击解锁聊天按钮，解锁成功
     */
    public static final String EVENT_SHORTVIDEO_CLICKUNLOCKBTN_UNLOCKSUCCESS = "event_shortvideo_clickUnlockbtn_unlocksuccess";

    /**
     * 在短视频界面，点击解锁聊天按钮，支付成功之后解锁
     */
    public static final String EVENT_SHORTVIDEO_CLICKUNLOCKBTN_THENPAYSUCCESS = "event_shortvideo_clickUnlockbtn_thenPaySuccess";

    /**
     * 到达充值页面
     */
    public static final String EVENT_ARRIVE_RECHARGEPAGE = "event_arrive_rechargePage";

    /**
     * 充值页面，点击其他任意价格充值项
     */
    public static final String EVENT_RECHARGEPAGE_CLICKOTHER = "event_rechargePage_clickOther";

    /**
     * 到达me页面
     */
    public static final String EVENT_ARRIVE_MEPAGE = "event_arrive_mepage";

    /**
     * me页面，点击秒回按钮
     */
    public static final String EVENT_MEPAGE_CLICKBECKONEDBTN = "event_mepage_clickbeckonedbtn";

    /**
     * me页面，点击编辑按钮
     */
    public static final String EVENT_MEPAGE_CLICKEDITBTN = "event_mepage_clickeditbtn";

    /**
     * me页面，点击好友按钮
     */
    public static final String EVENT_MEPAGE_CLICKFRIENDBTN = "event_mepage_clickfriendbtn";

    /**
     * me页面，点击充值按钮
     */
    public static final String EVENT_MEPAGE_CLICKRECHARGEBTN = "event_mepage_clickrechargeBtn";

    /**
     * me页面，点击金币记录按钮
     */
    public static final String EVENT_MEPAGE_CLICKRECOINHISTORYBTN = "event_mepage_clickrecoinhistoryBtn";

    /**
     * me页面，点击谁看过我按钮
     */
    public static final String EVENT_MEPAGE_CLICKSEENMEBTN = "event_mepage_clickseenmebtn";

    /**
     * me页面，点击设置按钮
     */
    public static final String EVENT_MEPAGE_CLICKSETTINGBTN = "event_mepage_clicksettingbtn";

    /**
     * 点击付费聊天按钮
     */
    public static final String EVENT_VOICECHATPAGE_CLICKVOICEBTN = "event_voicechatPage_clickVoicebtn";

    /**
     * 在等待用户接受你的通话，点击取消按钮
     */
    public static final String EVENT_VOICECHATPAGE_WATTING_CLICKCANCEL = "event_voicechatPage_watting_clickCancel";

    /**
     * 在聊天页面，点击付费聊天按钮
     */
    public static final String EVENT_VOICECHATPAGE_INFO_CLICKVOICEBTN = "event_voicechatPage_info_clickvoicebtn";

    /**
     * 在聊天等待页面，点击头像按钮
     */
    public static final String EVENT_VOICECHATPAGE_CLICKHEADBTN = "event_voicechatPage_clickheadbtn";

    /**
     * 到达付费聊天页面
     */
    public static final String EVENT_ARRIVE_VOICECHATPAGE = "event_arrive_voicechatPage";

    /**
     * message页面点击newbloods界面
     */
    public static final String EVENT_MESSAGEPAGE_CLICKFORNEWBTN = "event_messagePage_clickfornewBtn";

    /**
     * 展示新人界面
     */
    public static final String EVENT_MESSAGEPAGE_SHOWNEWUSERPAGE = "event_messagePage_shownewuserPage";

    /**
     * 展示新人界面点击get now按钮
     */
    public static final String EVENT_SHOWNEWUSERPAGE_CICKGETNOW = "event_shownewuserPage_cickgetnow";

    /**
     * 到达_messagePage_match匹配成功页面点击Video按钮
     */
    public static final String EVENT_MESSAGEPAGE_MATCHED_CLICKVIDEO = "event_messagePage_matched_clickVideo";

    /**
     * 到达message页面
     */
    public static final String EVENT_ARRIVE_MESSAGEPAGE = "event_arrive_messagePage";

    /**
     * messagePage匹配成功页面，查看用户信息
     */
    public static final String EVENT_MESSAGEPAGE_MATCHPAGE_USERINFO = "event_messagePage_matchpage_userinfo";

    /**
     * 到达discover页面
     */
    public static final String EVENT_ARRIVE_DISCOVERPAGE = "event_arrive_discoverpage";

    /**
     * 到达聊天页面
     */
    public static final String EVENT_ARRIVE_CHATPAGE = "event_arrive_chatPage";

    /**
     * 点击发送照片按钮
     */
    public static final String EVENT_CHATPAGE_CLICKPHOTOBTN = "event_chatPage_clickphotobtn";

    /**
     * 点击礼物按钮
     */
    public static final String EVENT_CHATPAGE_CLICKGIFTBTN = "event_chatPage_clickgiftbtn";

    /**
     * 点击头像按钮
     */
    public static final String EVENT_CHATPAGE_CLICKUSERHEAD = "event_chatPage_clickuserhead";

    /**
     * 点击视频按钮
     */
    public static final String EVENT_CHATPAGE_CLICKVIDEOBTN = "event_chatPage_clickvideobtn";

    /**
     * 到达语音通话页面
     */
    public static final String EVENT_ARRIVE_VOICECALLPAGE = "event_arrive_voicecallPage";

    /**
     * 点击麦克风按钮
     */
    public static final String EVENT_VOICECALLPAGE_CLICKMICBTN = "event_voicecallpage_clickmicbtn";

    /**
     * 点击转为视频聊天
     */
    public static final String EVENT_VOICECALLPAGE_CLICKTURNVIDEOBTN = "event_voicecallpage_clickturnvideobtn";

    /**
     * 点击audio礼物按钮
     */
    public static final String EVENT_VOICECALLPAGE_CLICKGIFTBTN = "event_voicecallpage_clickgiftbtn";

    /**
     * 点击充值按钮
     */
    public static final String EVENT_VOICECALLPAGE_CLICKCOINSBTN = "event_voicecallpage_clickcoinsbtn";

    /**
     * voicecallpage页面发送消息
     */
    public static final String EVENT_VOICECALLPAGE_SENDAMSG = "event_voicecallpage_sendAmsg";

    /**
     * voicecallpage通话提示框中按“取消‘
     */
    public static final String EVENT_VOICECALLPAGE_ALERTCLICKCANCEL = "event_voicecallpage_alertclickCancel";

    /**
     * voicecallpage通话提示框中按“确定‘
     */
    public static final String EVENT_VOICECALLPAGE_ALERTCLICKSURE = "event_voicecallpage_alertclickSure";

    /**
     * 成功到达视频通话页面
     */
    public static final String EVENT_VOICECALLPAGE_ARRIVETOVIDEOPAGESUCCESS = "event_voicecallpage_arrivetoVideoPageSuccess";

    /**
     * 到达来电页面
     */
    public static final String EVENT_ARRIVE_CALLINPAGE = "event_arrive_callinPage";

    /**
     * 来电页面，点击接听
     */
    public static final String EVENT_CALLINPAGE_CLICKACCEPT = "event_callinPage_clickaccept";

    /**
     * 来电页面，点击拒绝
     */
    public static final String EVENT_CALLINPAGE_CLICKDECLINE = "event_callinPage_clickdecline";


}
