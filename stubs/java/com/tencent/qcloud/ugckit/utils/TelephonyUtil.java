// Stand-in for Tencent UGCKit's TelephonyUtil (not served here): the phone's call state from TelephonyManager, passed on as onRinging, onOffhook and onIdle.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tencent.qcloud.ugckit.UGCKit;

public class TelephonyUtil {

    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }

    private static final TelephonyUtil INSTANCE = new TelephonyUtil();
    private OnTelephoneListener mListener;
    private PhoneStateListener mPhoneListener;

    public static TelephonyUtil getInstance() {
        return INSTANCE;
    }

    public void setOnTelephoneListener(OnTelephoneListener listener) {
        mListener = listener;
    }

    /** Listens in the context given to UGCKit.init; call on a looper thread. The current state is reported at once. */
    public void initPhoneListener() {
        TelephonyManager tm = telephony();
        if (tm == null || mPhoneListener != null) {
            return;
        }
        mPhoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                OnTelephoneListener listener = mListener;
                if (listener == null) {
                    return;
                }
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    listener.onRinging();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    listener.onOffhook();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    listener.onIdle();
                }
            }
        };
        try {
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Log.w("TelephonyUtil", "no call state without READ_PHONE_STATE", e);
            mPhoneListener = null;
        }
    }

    public void uninitPhoneListener() {
        TelephonyManager tm = telephony();
        if (tm != null && mPhoneListener != null) {
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneListener = null;
    }

    private static TelephonyManager telephony() {
        Context context = UGCKit.getAppContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
