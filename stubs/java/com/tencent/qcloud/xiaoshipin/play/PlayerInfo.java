// Stand-in for the PlayerInfo of Tencent's short-video demo (not served here): one page's player, view, URL and state.
package com.tencent.qcloud.xiaoshipin.play;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerInfo {

    public TXVodPlayer vodPlayer;
    public String playURL;
    public View playerView;
    public boolean isBegin;
    public int pos;
    public int reviewstatus;
}
