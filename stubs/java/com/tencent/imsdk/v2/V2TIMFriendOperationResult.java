// Stand-in for Tencent IM SDK's V2TIMFriendOperationResult: the outcome of a black-list change for one user.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    private final String mUserID, mResultInfo;
    private final int mResultCode;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        mUserID = userID;
        mResultCode = resultCode;
        mResultInfo = resultInfo;
    }

    public String getUserID() {
        return mUserID;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultInfo() {
        return mResultInfo;
    }
}
