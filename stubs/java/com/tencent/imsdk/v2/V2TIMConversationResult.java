// Stand-in for Tencent IM SDK's V2TIMConversationResult: one page of the conversation list (the stand-in answers all in one).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> mList;

    V2TIMConversationResult(List<V2TIMConversation> list) {
        mList = list;
    }

    public List<V2TIMConversation> getConversationList() {
        return mList;
    }
}
