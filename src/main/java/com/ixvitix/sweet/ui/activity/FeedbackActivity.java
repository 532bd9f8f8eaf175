/*
 * Runs the feedback form. Question types are fetched through FeedbackViewModel and shown as tags
 * with the first one preselected, and photos picked from the album or camera go into a horizontal
 * list. On submit, checkFeedbackInfo checks the type and description and saves them in fields. Any
 * attached images are then uploaded through FileUploadViewModel, and its observer sends the
 * feedback with the returned access paths; with no images the feedback is sent straight away. A
 * submit success shows a toast and closes the screen one second later.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.FeedbackPictureAdapter;
import com.ixvitix.sweet.adapter.FeedbackTagAdapter;
import com.ixvitix.sweet.bean.FeedBackTypeBean;
import com.ixvitix.sweet.bean.UploadFileBean;
import com.ixvitix.sweet.databinding.ActivityFeedbackBinding;
import com.ixvitix.sweet.imageselector.manager.ImageSelectorManager;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.sweet.viewmodel.FeedbackViewModel;
import com.ixvitix.sweet.viewmodel.FileUploadViewModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FeedbackActivity extends BaseActivity<FeedbackViewModel>
        implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback{

    private ActivityFeedbackBinding mBinding;
    private FileUploadViewModel mUploadViewModel;
    private FeedbackTagAdapter mQuestionTypeAdapter;
    private FeedbackPictureAdapter mPhotoAdapter;
    /**
     * Set by checkFeedbackInfo and read by the upload observer once the asynchronous upload
     * completes.
     */
    private String mTypeId;
    private String mDescription;

    public static void startFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
        mBinding.submitTv.setOnClickListener(v -> checkFeedbackInfo());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The type adapter is created only when this list arrives, not in initData.
        mViewModel.getFeedbackTypeDataLiveData().observe(this, new Observer<List<FeedBackTypeBean>>() {
            @Override
            public void onChanged(List<FeedBackTypeBean> typeDataBeans) {
                initQuestionTypes(typeDataBeans);
            }
        });

        mViewModel.getSubmitFeedbackLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String token) {
                toast(getString(R.string.success));
                // The one-second delay, posted on the submit button, lets the toast show before
                // the screen closes.
                mBinding.submitTv.postDelayed(() -> finish(), 1000);
            }
        });

        // 上传图片多张图片
        mUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        mUploadViewModel.getUploadMultiFileData().observe(this,new Observer<List<UploadFileBean>>() {
            @Override
            public void onChanged(List<UploadFileBean> fileBeans) {
                System.out.println("文件上传完成");
                // A failed upload hides the loading view and shows a toast; no feedback is sent.
                if (fileBeans == null || fileBeans.size() <= 0) {
                    dismssLoading();
                    toast(getString(R.string.photo_upload_failed));
                } else {
                    System.out.println("文件上传成功");
                    // Collects the access paths in the order the upload returns them.
                    List<String> accessPaths = new ArrayList<>();
                    for (int i = 0; i < fileBeans.size(); i++) {
                        UploadFileBean uploadFileBean = fileBeans.get(i);
                        accessPaths.add(uploadFileBean.accessPath);
                    }
                    submitFeedback(mTypeId, mDescription, accessPaths);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.feed_back_title));
        initPhotoRecyclerView();
        // The hint starts visible because the photo list is empty; checkTip toggles it from then
        // on.
        mBinding.addPictureTv.setVisibility(View.VISIBLE);
        getFeedbackTypeList();
    }

    private void initQuestionTypes(List<FeedBackTypeBean> typeDataBeans) {
        mQuestionTypeAdapter = getTagAdapter(typeDataBeans);
        // Index 0 is preselected so a question type is chosen by default.
        mQuestionTypeAdapter.setSelectedList(new int[]{0});
        mBinding.questionTypeFlowLayout.setAdapter(mQuestionTypeAdapter);
    }

    private FeedbackTagAdapter getTagAdapter(List<FeedBackTypeBean> typeDataBeans) {
        return new FeedbackTagAdapter(mContext, typeDataBeans);
    }

    /**
     * 初始化照片列表
     */
    private void initPhotoRecyclerView() {
        RecyclerView recyclerView = mBinding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 20-pixel gap to the right of every photo item.
                outRect.set(0,0,20,0);
            }
        };
        recyclerView.addItemDecoration(decoration);

        mPhotoAdapter = new FeedbackPictureAdapter();
        mPhotoAdapter.setOnItemClickListener(new FeedbackPictureAdapter.OnItemClickListener() {
            @Override
            public void onAddPicClick() {
                if(hasCameraAndSDCardPermission()){
                    showPhotoSelectDialog();
                }else{
                    requestCameraAndSDCardPermission();
                }
            }

            @Override
            public void onPhotoDeleteClick() {
                // After a deletion, the hint's visibility is updated to match the remaining count.
                checkTip();
            }
        });
        recyclerView.setAdapter(mPhotoAdapter);
    }

    private void checkTip(){
        // The add-picture hint is shown only when no photo is attached.
        if (mPhotoAdapter.getImageDatas().size() == 0) {
            mBinding.addPictureTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.addPictureTv.setVisibility(View.GONE);
        }
    }

    /**
     * 选择照片方式
     */
    private void showPhotoSelectDialog() {
        if(hasCameraAndSDCardPermission()){
            // Fixed labels; position 0 (Gallery) opens the album and position 1 (Camera) opens the
            // camera in actionSheetBottomDialogItemClick.
            String[] itemArr = new String[]{"Gallery", "Camera"};
            String cancelStr = "Cancel";
            NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(),
                    "photo_select_dialog", "", itemArr, cancelStr, 1000);
        }else{
            requestCameraAndSDCardPermission();
        }
    }

    @Override
    protected void doCameraSDCardPermission(){
        showPhotoSelectDialog();
    }

    /**
     * 照片选择框回调
     * @param dialogTag 操作码
     * @param position 具体选择内容位置 从0 开始
     * @param itemName 具体选择的内容
     */
    @Override
    public void actionSheetBottomDialogItemClick(int dialogTag, int position, String itemName) {
        if (position == 0) {
            openAblum(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> ablumData) {
                    // The album result replaces the whole list, since openAblum hands the current
                    // images to the selector.
                    mPhotoAdapter.setImageDatas(ablumData);
                    checkTip();
                }

                @Override
                public void onCancel() {

                }
            });

        } else if (position == 1) {
            openCamera(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> cameraData) {
                    // The camera yields one image, which is appended to the existing ones.
                    mPhotoAdapter.addImageData(cameraData.get(0));
                    checkTip();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 照片选择框回调
     * @param dialogTag 操作码
     */
    @Override
    public void actionSheetBottomDialogCancelClick(int dialogTag) {

    }

    /**
     * 从相册
     */
    private void openAblum(ImageSelectorManager.ImageSelectorCallback listener) {
        // The adapter's current images are passed to the selector, and the result replaces the
        // list in actionSheetBottomDialogItemClick.
        ImageSelectorManager.openAblumSimple(this, 2, 3, mPhotoAdapter.getImageDatas(), listener);
    }

    /**
     * 从相机
     */
    private void openCamera(ImageSelectorManager.ImageSelectorCallback listener) {
        ImageSelectorManager.openCameraSimple(this, listener);
    }

    private void getFeedbackTypeList() {
        // Loading is shown while the question types are fetched.
        showLoading();
        mViewModel.getFeedbackTypeList();
    }

    private void submitFeedback(String typeId, String description, List<String> pictures) {
        mViewModel.submitFeedBack(typeId, description, pictures);
    }

    private void checkFeedbackInfo() {
        Set<Integer> questionTypeSet = mBinding.questionTypeFlowLayout.getSelectedList();
        // A null or empty selection stops the submit with a toast.
        if(questionTypeSet == null || questionTypeSet.size() == 0){
            toast(getString(R.string.feed_back_select_question_type));
            return;
        }
        // 问题类型
        for (int position : questionTypeSet) {
            FeedBackTypeBean protocolListBean = (FeedBackTypeBean)(mQuestionTypeAdapter.getItem(position));
            mTypeId = protocolListBean.id + "";
        }
        // 问题描述
        mDescription = mBinding.descriptionEt.getText().toString();
        if(TextUtils.isEmpty(mDescription)){
            toast(getString(R.string.feedback_description_tip));
            return;
        }

        showLoading();
        // The files are built from each image's compressed path.
        List<LocalMedia> imageDatas = mPhotoAdapter.getImageDatas();

        if(imageDatas != null && imageDatas.size() > 0){
            List<File> files = new ArrayList<>();
            for(LocalMedia media : imageDatas){
                String path = media.getCompressPath();
                files.add(new File(path));
            }
            mUploadViewModel.uploadMultiFile(files);
        }else{
            // With no images, the feedback is sent with a null picture list and no upload.
            submitFeedback(mTypeId, mDescription, null);
        }
    }
}
