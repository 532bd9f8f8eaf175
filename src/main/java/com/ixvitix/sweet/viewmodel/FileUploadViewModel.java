/*
 * Uploads files either as a batch or one at a time. Each mode publishes its results through its
 * own LiveData. The two paths share no state. On failure the batch path posts null, while the
 * single path posts nothing and calls dismissLoading.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.sweet.bean.UploadFileBean;
import com.ixvitix.sweet.net.RequestManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.io.File;
import java.util.List;

public class FileUploadViewModel extends BaseViewModel {
    private MutableLiveData<List<UploadFileBean>> uploadMultiFileData = new MutableLiveData<>();
    private MutableLiveData<UploadFileBean> uploadSingleFileData = new MutableLiveData<>();

    public MutableLiveData<List<UploadFileBean>> getUploadMultiFileData() {
        return uploadMultiFileData;
    }

    public MutableLiveData<UploadFileBean> getUploadSingleFileData() {
        return uploadSingleFileData;
    }

    public void uploadMultiFile(List<File> file) {
        // The whole list is sent in one request, and one list of result beans comes back for all
        // of it.
        RequestManager.uploadMultiFile(file, new RequestManager.RequestManagerCallback<List<UploadFileBean>>() {
            @Override
            public void onSuccess(List<UploadFileBean> data) {
                // The returned list replaces any earlier batch result; matching results to input
                // files is left to the observer.
                uploadMultiFileData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Null tells the observer that the batch failed.
                uploadMultiFileData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void uploadSingleFile(File file) {
        RequestManager.uploadSingleFile(file, new RequestManager.RequestManagerCallback<UploadFileBean>() {

            @Override
            public void onSuccess(UploadFileBean data) {
                // Each successful upload emits its own bean, so uploading several files one by one
                // gives one notification per file.
                uploadSingleFileData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Failure leaves uploadSingleFileData unchanged, so the observer gets no callback
                // and the toast is the only sign.
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }
}
