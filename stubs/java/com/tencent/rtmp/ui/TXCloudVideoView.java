// Stand-in for Tencent LiteAV's TXCloudVideoView (not runnable here): the FrameLayout a TXVodPlayer renders into; it draws nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The SDK's renderer follows the host's lifecycle through these; there is no renderer here.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
