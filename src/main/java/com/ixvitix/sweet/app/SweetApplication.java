/*
 * The process-wide application object. On start it sets up the networking, storage, toast,
 * logging, image, IM, crash-reporting and short-video libraries, then registers a foreground
 * tracker and AppsFlyer attribution. It keeps a static reference to itself so that any code can
 * reach the application context through getApp. Attribution results land in two static fields, and
 * each time an af_status attribute arrives they are sent to the server together with the device
 * id. A video cache proxy is created lazily and shared, and the lifecycle callback posts an event
 * whenever the app returns to the foreground.
 */
package com.ixvitix.sweet.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.danikula.videocache.HttpProxyCacheServer;
import com.ixvitix.sweet.event.CheckAnchorStateEvent;
import com.ixvitix.sweet.net.RequestManager;
import com.ixvitix.sweet.net.interceptor.HttpHeaderInterceptor;
import com.ixvitix.sweet.utils.DeviceIdFactory;
import com.ixvitix.sweet.utils.TUIKitUtils;
import com.ixvitix.sweet.utils.UnCeHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.ugckit.UGCKit;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_network.manager.HttpManager;
import com.nornetor.lib_toast.manager.ToastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;

public class SweetApplication extends MultiDexApplication {
    private static SweetApplication sApplication;
    /**
     * Created on the first getProxy call and reused after that.
     */
    private HttpProxyCacheServer mProxy;
    private static int sAfStatus;//af_status 0-自然量；1-非自然量
    private static String sMediaSource;//媒体渠道名


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library is set up, so code reached during those calls can already
        // use getApp.
        sApplication = this;
        //网络请求
        HttpManager.getInstance().init("https://api.voicechat.example/", getInterceptors());
        //键值对存储
        MMKVManager.getInstance().init(this);
        //吐丝
        ToastManager.getInstance().init(this);
        //Log
        LoggerManager.getInstance().init("Sweet", true);
        //图片加载
        ImageLoaderManager.getInstance().init(this);
        //IM
        TUIKitUtils.initTUIKit(this);
        //本地crash监听
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
        //bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        //短视频
        UGCKit.init(this);
        // Counts started activities to detect moves between background and foreground; see
        // ActivityLifecycle.
        registerActivityLifecycleCallbacks(new ActivityLifecycle());
        //appflyer
        initAppsFlyer();

    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getApp() {
        return sApplication;
    }

    public static int getAfStatus() {
        return sAfStatus;
    }

    public static String getMediaSource() {
        return sMediaSource;
    }

    /**
     * The interceptor list handed to HttpManager at init; it holds only the header interceptor.
     */
    private List<Interceptor> getInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HttpHeaderInterceptor());
        return interceptors;
    }

    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    LoggerManager.getInstance().d("appflyer attribute: " + attrName + " = " + conversionData.get(attrName));
                    // Only the af_status key triggers the status update, so the server call
                    // happens at most once per callback.
                    if ("af_status".equalsIgnoreCase(attrName)) {
                        // Any value other than Organic, ignoring case, counts as non-organic. The
                        // media source is recorded only in that case, so an organic result leaves
                        // any earlier source in place.
                        if ("Organic".equalsIgnoreCase(conversionData.get("af_status").toString())) {
                            //Organic
                            sAfStatus = 0;
                        } else {
                            //Non-organic
                            sAfStatus = 1;
                            if (conversionData.containsKey("media_source")) {
                                sMediaSource = conversionData.get("media_source").toString();
                            }
                        }
                        // Runs after the status and source are set, so the request carries the new
                        // values.
                        updateCreateType();
                    }
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                LoggerManager.getInstance().d("appflyer error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // Open attribution data is only logged; it does not change the status or source.
                for (String attrName : attributionData.keySet()) {
                    LoggerManager.getInstance().d("appflyer attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                LoggerManager.getInstance().d("appflyer error onAttributionFailure : " + errorMessage);
            }
        };
        // init registers the dev key and conversion listener; start then begins tracking, which is
        // what delivers the conversion callbacks above.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this);
        AppsFlyerLib.getInstance().start(this);
    }

    /**
     * 更新用户类型
     */
    public void updateCreateType() {
        // The device UUID identifies the install. The status goes out as the string "0" or "1",
        // and the source is null if no non-organic result has set it.
        String deviceId = DeviceIdFactory.getInstance(sApplication).getDeviceUuid();
        RequestManager.updateCreateType(deviceId, sAfStatus + "", sMediaSource, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String o) {
                LoggerManager.getInstance().d("updateCreateType: success");
            }

            @Override
            public void onFailure(HttpManagerException e) {
                LoggerManager.getInstance().d("updateCreateType: onFailure = " + e.getMessage());
            }
        });
    }

    /**
     * 获取缓存代理
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Assumes the application context is a SweetApplication. The first call creates the proxy
        // and stores it, and later calls return the same instance.
        SweetApplication app = (SweetApplication) context.getApplicationContext();
        HttpProxyCacheServer proxy;
        if (app.mProxy == null) {
            proxy = app.newProxy();
            app.mProxy = proxy;
        } else {
            proxy = app.mProxy;
        }
        return proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Detects foreground changes by counting activities between onActivityStarted and
     * onActivityStopped. Returning from background moves the count from 0 to 1 and fires the
     * event. Switching activities goes 1→2→1, because the new activity starts before the old one
     * stops, so it fires nothing.
     */
    public class ActivityLifecycle implements ActivityLifecycleCallbacks {

        private boolean mAppForground;
        private int mActCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            mActCount++;
            if (mActCount == 1) {
                mAppForground = true;
                LoggerManager.getInstance().e("app后台到前台");
                handleAppForground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            mActCount--;
            // A count of 0 means no activity is started, so the next start fires the foreground
            // event again.
            if (mActCount == 0) {
                mAppForground = false;
                LoggerManager.getInstance().e("app后台");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Posts a CheckAnchorStateEvent on the default EventBus for any subscriber to handle the
         * return to the foreground.
         */
        private void handleAppForground() {
            EventBus.getDefault().post(new CheckAnchorStateEvent());
        }

    }

}
