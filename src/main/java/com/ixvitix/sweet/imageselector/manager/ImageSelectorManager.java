/*
 * Static helpers that open the PictureSelector library's camera, image gallery and full-screen
 * preview, each in a Fragment form and an Activity form with identical settings. The short
 * "Simple" entry points delegate to the full openCamera and openAblum methods with every crop
 * flag, and for the gallery the original-image switch, set to false. Camera and gallery results
 * arrive asynchronously through the library's OnResultCallbackListener and are forwarded to the
 * caller's ImageSelectorCallback, or dropped when that callback is null. Preview calls hand
 * nothing back to the caller.
 */
package com.ixvitix.sweet.imageselector.manager;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.imageselector.engin.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Holds no state; each call builds a fresh PictureSelector request and a new Glide engine
 * instance, so separate calls do not affect each other.
 */
public class ImageSelectorManager {

    /**
     * Camera shot with no cropping: all five crop flags are false, so the captured image is only
     * compressed before it reaches listener.
     */
    public static void openCameraSimple(Fragment fragment,  ImageSelectorCallback listener) {
        openCamera(fragment ,false,false,false,false,false, listener);
    }

    /**
     * Activity counterpart of the Fragment variant above, with the same behaviour.
     */
    public static void openCameraSimple(Activity activity,  ImageSelectorCallback listener) {
        openCamera(activity ,false,false,false,false,false, listener);
    }

    /**
     * Gallery pick without cropping or the original-image toggle; selectionMode, maxSelectNum and
     * selectList pass straight through, so with maxSelectNum 9 in multi-select mode the user can
     * pick up to nine images.
     */
    public static void openAblumSimple(Fragment fragment, int selectionMode, int maxSelectNum,List<LocalMedia> selectList, ImageSelectorCallback listener) {
        openAblum(fragment ,selectionMode,false,false,false,false,false,maxSelectNum,false,selectList,listener);
    }

    public static void openAblumSimple(Activity activity, int selectionMode, int maxSelectNum,List<LocalMedia> selectList,ImageSelectorCallback listener) {
        openAblum(activity ,selectionMode,false,false,false,false,false,maxSelectNum,false,selectList,listener);
    }


    /**
     * Opens the camera for an image; the crop arguments go to the library's crop settings, and
     * when becircle is true the crop frame and grid are forced off whatever isCropFrame and
     * isCropGrid say, e.g. becircle=true with isCropFrame=true yields showCropFrame(false).
     */
    public static void openCamera(Fragment fragment,boolean isEnableCrop,boolean freeStyleCrop,boolean becircle,boolean isCropFrame,boolean isCropGrid,
                                  ImageSelectorCallback listener) {
        // Selection mode and maxSelectNum are fixed at 1 and no earlier selection is passed,
        // limiting this flow to one image; compression is always on, with the same 400 and 80
        // values openAblum uses.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .isWeChatStyle(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(isEnableCrop)
                .freeStyleCropEnabled(freeStyleCrop)
                .circleDimmedLayer(becircle)
                .showCropFrame(becircle?false:isCropFrame)
                .showCropGrid(becircle?false:isCropGrid)
                .isCompress(true)
                .minimumCompressSize(400)
                .compressQuality(80)
                .synOrAsy(true)
                .isCamera(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl( false)// 是否显示原图控制按钮
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Runs once the user confirms; the library's LocalMedia list is handed over
                    // unchanged.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null listener is allowed: the result is then discarded without error.
                        if(listener!=null){
                            listener.onResult(result);
                        }
                    }

                    // Forwarded so callers can react when the user backs out without choosing
                    // anything.
                    @Override
                    public void onCancel() {
                        if(listener!=null){
                            listener.onCancel();
                        }
                    }
                });
    }


    /**
     * Activity copy of the Fragment openCamera; the two builder chains are separate, so a setting
     * changed in one must be mirrored in the other.
     */
    public static void openCamera(Activity activity,boolean isEnableCrop,boolean freeStyleCrop,boolean becircle,boolean isCropFrame,boolean isCropGrid,
                                  ImageSelectorCallback listener) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .isWeChatStyle(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(isEnableCrop)
                .freeStyleCropEnabled(freeStyleCrop)
                .circleDimmedLayer(becircle)
                .showCropFrame(becircle?false:isCropFrame)
                .showCropGrid(becircle?false:isCropGrid)
                .isCompress(true)
                .minimumCompressSize(400)
                .compressQuality(80)
                .synOrAsy(true)
                .isCamera(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl( false)// 是否显示原图控制按钮
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if(listener!=null){
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(listener!=null){
                            listener.onCancel();
                        }
                    }
                });
    }




    /**
     * Opens the image gallery with the camera button shown; unlike openCamera it honours the
     * caller's selectionMode, maxSelectNum and canOrgin, and passes selectList to selectionData as
     * the picks already made.
     */
    public static void openAblum(Fragment fragment, int selectionMode,boolean isEnableCrop,boolean freeStyleCrop,boolean becircle, boolean isCropFrame, boolean isCropGrid,
                                 int maxSelectNum,boolean canOrgin,List<LocalMedia> selectList, ImageSelectorCallback listener) {
        // 进入相册
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                 .selectionMode(selectionMode)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(isEnableCrop)
                .freeStyleCropEnabled(freeStyleCrop)
                .circleDimmedLayer(becircle)// 是否圆形裁剪
                .showCropFrame(becircle?false:isCropFrame)
                .showCropGrid(becircle?false:isCropGrid)
                .isCompress(true)// 是否压缩
                .minimumCompressSize(400)// 小于多少kb的图片不压缩
                .compressQuality(80)// 图片压缩后输出质量
                .synOrAsy(true)//同步false或异步true 压缩
                .isCamera(true)// 是否显示拍照按钮
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .selectionData(selectList)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .isOriginalImageControl(canOrgin)// 是否显示原图控制按钮
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if(listener!=null){
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(listener!=null){
                            listener.onCancel();
                        }
                    }
                });
    }


    /**
     * Activity copy of the Fragment openAblum; keep both chains identical when editing either one.
     */
    public static void openAblum(Activity activity, int selectionMode,boolean isEnableCrop,boolean freeStyleCrop,boolean becircle, boolean isCropFrame, boolean isCropGrid,
                                 int maxSelectNum,boolean canOrgin,List<LocalMedia> selectList, ImageSelectorCallback listener) {
        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .selectionMode(selectionMode)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(isEnableCrop)
                .freeStyleCropEnabled(freeStyleCrop)
                .circleDimmedLayer(becircle)// 是否圆形裁剪
                .showCropFrame(becircle?false:isCropFrame)
                .showCropGrid(becircle?false:isCropGrid)
                .isCompress(true)// 是否压缩
                .minimumCompressSize(400)// 小于多少kb的图片不压缩
                .compressQuality(80)// 图片压缩后输出质量
                .synOrAsy(true)//同步false或异步true 压缩
                .isCamera(true)// 是否显示拍照按钮
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .selectionData(selectList)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .isOriginalImageControl(canOrgin)// 是否显示原图控制按钮
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if(listener!=null){
                            listener.onResult(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(listener!=null){
                            listener.onCancel();
                        }
                    }
                });
    }

    /**
     *  调用外部图片预览
     */
    public static void openExternalPreview(Activity activity, int position, List<LocalMedia> mediaList) {

        // Opens a viewer over mediaList starting at the item at position; no result listener is
        // registered, so nothing flows back to the caller.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, mediaList);
    }

    /**
     * Fragment counterpart of the Activity preview, using the same theme and image engine.
     */
    public static void openExternalPreview(Fragment fragment, int position, List<LocalMedia> mediaList) {

        PictureSelector.create(fragment)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, mediaList);
    }

    /**
     * Implemented by callers to receive camera and gallery outcomes; it may be passed as null when
     * the caller does not need them.
     */
    public interface ImageSelectorCallback {
        /**
         * Receives the LocalMedia list produced by the library after selection, compression and
         * any cropping.
         */
        void onResult(List<LocalMedia> result);
        /**
         * Called when the user leaves the camera or gallery without a result.
         */
        void onCancel();
    }


}
