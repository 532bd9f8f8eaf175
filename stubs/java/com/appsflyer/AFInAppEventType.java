package com.appsflyer;

/** Stand-in for AppsFlyer's in-app event names (see AppsFlyerLib). */
public interface AFInAppEventType {
    String PURCHASE = "af_purchase";
}
