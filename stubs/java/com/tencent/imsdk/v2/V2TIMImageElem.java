// Stand-in for Tencent IM SDK's V2TIMImageElem: an image message: the sender's local file and the uploaded image's URL.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem {
    private final String mPath;
    final List<V2TIMImage> mImages = new ArrayList<>();

    V2TIMImageElem(String path) {
        mPath = path;
    }

    /** The local file (sender's side only). */
    public String getPath() {
        return mPath;
    }

    /** The uploaded image (empty until sent). */
    public List<V2TIMImage> getImageList() {
        return mImages;
    }

    public static class V2TIMImage {
        private final String mUrl;

        V2TIMImage(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
