/*
 * Fetches the gift list for one anchor and posts it on mGiftDataLiveData. On failure nothing is
 * posted, loading is dismissed and the error message is shown as a toast. Observers therefore
 * receive only successful results.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.util.List;

public class UserDetailsViewModel extends BaseViewModel {
    private MutableLiveData<List<GiftDataBean>> mGiftDataLiveData = new MutableLiveData<>();//礼物列表

    public MutableLiveData<List<GiftDataBean>> getGiftDataLiveData() {
        return mGiftDataLiveData;
    }

    /**
     * 获取主播礼物
     *
     * @param anchorId
     */
    public void getAnchorGifts(String anchorId) {
        RequestManager.getAnchorGifts(anchorId, new RequestManager.RequestManagerCallback<List<GiftDataBean>>() {
            @Override
            public void onSuccess(List<GiftDataBean> giftDataBeans) {
                // Loading is not dismissed on this path, so the observer must handle it.
                mGiftDataLiveData.setValue(giftDataBeans);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }
}
