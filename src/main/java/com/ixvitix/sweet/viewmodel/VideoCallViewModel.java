/*
 * Drives server calls during a call session: notifying the backend that billing starts, switching
 * a voice chat to a video invitation, and translating chat text. Each call posts its outcome on
 * its own LiveData. Billing posts true or false, the switch posts the success string or null, and
 * translation always posts the chat bean back, translated on success and untouched otherwise.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.VideoCallChatBean;
import com.ixvitix.sweet.net.RequestManager;
import com.ixvitix.sweet.net.response.TranslateResponse;
import com.ixvitix.sweet.utils.TranslateUtils;
import com.nornetor.lib_network.exception.HttpManagerException;

public class VideoCallViewModel extends BaseViewModel {
    /**
     * Posts true once the backend accepts the start of billing, and false on failure.
     */
    private MutableLiveData<Boolean> mStartCallDurationLiveData = new MutableLiveData<>();//开始计费
    /**
     * Posts the localized success string after the invite is sent, or null on failure.
     */
    private MutableLiveData<String> mAudioChangeVideoLiveData = new MutableLiveData<>();//语音聊天中发起视频邀请
    /**
     * Carries the same VideoCallChatBean that was passed to translate, possibly with its text
     * replaced.
     */
    private MutableLiveData<VideoCallChatBean> mTranslateLiveData = new MutableLiveData<>();//翻译

    public MutableLiveData<Boolean> getStartCallDurationLiveData() {
        return mStartCallDurationLiveData;
    }

    public MutableLiveData<VideoCallChatBean> getTranslateLiveData() {
        return mTranslateLiveData;
    }

    public MutableLiveData<String> getAudioChangeVideoLiveData() {
        return mAudioChangeVideoLiveData;
    }

    /**
     * 通知后台开始计费
     */
    public void startCallDuration(String callId, String oppositeId) {
        RequestManager.startCallDuration(callId, oppositeId, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Loading is not dismissed on either path of this request.
                mStartCallDurationLiveData.setValue(true);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mStartCallDurationLiveData.setValue(false);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 语音聊天中发起视频邀请
     *
     * @param chatRoomId
     */
    public void changeAudioToVideo(String chatRoomId) {
        RequestManager.changeAudioToVideo(chatRoomId, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                mAudioChangeVideoLiveData.setValue(SweetApplication.getApp().getString(R.string.success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                // Null lets the observer tell a failed switch apart from the success string.
                mAudioChangeVideoLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 翻译
     *
     * @param chatBean
     */
    public void translate(VideoCallChatBean chatBean) {
        // The target language comes from TranslateUtils.getLanguage() and the source text from
        // chatBean.textMessage.
        RequestManager.translate(chatBean.textMessage, TranslateUtils.getLanguage(), new RequestManager.RequestManagerCallback<TranslateResponse.TransResultBean>() {
            @Override
            public void onSuccess(TranslateResponse.TransResultBean transResultBean) {
                //修改接收到的文本内容
                if (transResultBean != null) {
                    // Changes the caller's bean in place, so every holder of this reference sees
                    // the translated text.
                    chatBean.textMessage = transResultBean.dst;
                }
                // Posted even when the result is null, in which case the original text is kept.
                mTranslateLiveData.setValue(chatBean);
            }

            // The untranslated bean is still posted, so the observer always gets back the message
            // it sent for translation.
            @Override
            public void onFailure(HttpManagerException e) {
                //翻译失败
                mTranslateLiveData.setValue(chatBean);
            }
        });
    }
}
