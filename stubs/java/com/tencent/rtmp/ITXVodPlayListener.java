// Stand-in for Tencent LiteAV's ITXVodPlayListener (not runnable here): how a TXVodPlayer reports its events, on the main thread.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
