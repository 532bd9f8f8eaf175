// Stand-in for Agora RTC 3.x's VideoCanvas (not runnable here): which view shows which user's video (uid 0: the local user), and how; not kept (nothing is rendered).
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public static final int RENDER_MODE_HIDDEN = 1;

    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
