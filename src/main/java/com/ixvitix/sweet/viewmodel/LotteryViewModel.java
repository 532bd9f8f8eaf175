/*
 * Drives three lottery requests: drawing a surprise, confirming an award record, and reading how
 * many tries are left. Each request has its own LiveData, and the class keeps no state between
 * calls, so the caller decides the order. Every callback calls dismissLoading first. On failure
 * each shows a toast and posts null, so observers read null as the error case.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.LotteryAwardBean;
import com.ixvitix.sweet.bean.LotteryLeftTimesBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_network.response.BaseResponse;

public class LotteryViewModel extends BaseViewModel {
    /**
     * Holds the whole BaseResponse wrapper rather than the unwrapped bean, so the observer can
     * read fields of the response envelope as well as the award.
     */
    private MutableLiveData<BaseResponse<LotteryAwardBean>> mRandomSurpriseLiveData = new MutableLiveData<>();
    private MutableLiveData<LotteryAwardBean> mConfirmSurpriseLiveData = new MutableLiveData<>();
    private MutableLiveData<LotteryLeftTimesBean> mLeftTimesLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<LotteryAwardBean>> getRandomSurpriseLiveData() {
        return mRandomSurpriseLiveData;
    }

    public MutableLiveData<LotteryAwardBean> getConfirmSurpriseLiveData() {
        return mConfirmSurpriseLiveData;
    }

    public MutableLiveData<LotteryLeftTimesBean> getLeftTimesLiveData() {
        return mLeftTimesLiveData;
    }

    public void randomSurprise(String userId, String awardId) {
        // The callback is typed with BaseResponse, so RequestManager passes the envelope through
        // rather than only its payload.
        RequestManager.randomSurprise(userId, awardId, new RequestManager.RequestManagerCallback<BaseResponse<LotteryAwardBean>>() {

            @Override
            public void onSuccess(BaseResponse<LotteryAwardBean> data) {
                dismissLoading();
                mRandomSurpriseLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                // Null comes after the toast, so an observer reacting to null does so once the
                // error message has been shown.
                mRandomSurpriseLiveData.setValue(null);
            }
        });
    }

    public void confirmSurprise(String userId, String awardRecordId) {
        // The result is the unwrapped LotteryAwardBean, unlike randomSurprise, which keeps the
        // envelope.
        RequestManager.confirmSurprise(userId, awardRecordId, new RequestManager.RequestManagerCallback<LotteryAwardBean>() {
            @Override
            public void onSuccess(LotteryAwardBean data) {
                dismissLoading();
                mConfirmSurpriseLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                // Null lets the observer tell a failed confirmation apart from a completed one.
                mConfirmSurpriseLiveData.setValue(null);
            }
        });
    }

    public void getLeftTimes(String userId, String awardId) {
        // Takes the same user and award ids as randomSurprise; each result replaces the last count
        // held.
        RequestManager.getLeftTimes(userId, awardId, new RequestManager.RequestManagerCallback<LotteryLeftTimesBean>() {
            @Override
            public void onSuccess(LotteryLeftTimesBean data) {
                dismissLoading();
                mLeftTimesLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                // Null replaces any earlier count, so a stale count is not left showing after an
                // error.
                mLeftTimesLiveData.setValue(null);
            }
        });
    }
}
