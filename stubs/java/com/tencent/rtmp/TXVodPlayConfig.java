// Stand-in for Tencent LiteAV's TXVodPlayConfig (not runnable here): the cache settings, kept as given (the stand-in player fetches nothing to cache).
package com.tencent.rtmp;

public class TXVodPlayConfig {

    String cacheFolderPath;
    int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }
}
