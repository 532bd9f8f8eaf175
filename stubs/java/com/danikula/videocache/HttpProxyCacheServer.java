// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served here): a plain stand-in, the app only constructs it.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {}
}
