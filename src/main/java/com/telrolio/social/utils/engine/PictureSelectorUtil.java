/*
 * Wraps the PictureSelector library so screens can pick gallery images, take a photo or pick
 * several images or videos from an Activity or a Fragment, and get plain callbacks back. The
 * single-image and camera entry points turn each chosen LocalMedia into one file path, preferring
 * the compressed copy, then the cropped copy, then the copy made for Android Q's scoped storage,
 * then the original path. The multi-select entry points pass the raw LocalMedia list through
 * unchanged, so callers can feed it back in as the preselected list next time. Photos are written
 * under getCustomCameraFolder(), and clearCache removes the picker's cached files.
 */
package com.telrolio.social.utils.engine;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.telrolio.social.app.SocialApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtil {

    public static final int REQUEST_VIDEO = 2;
    public static final int REQUEST_IMAGE = 1;

    /**
     * Receives the LocalMedia list unchanged from the multi-select methods, so callers can keep it
     * and pass it back as selectedDatas.
     */
    public interface ImageLocalMediaCallback {
        void onResult(List<LocalMedia> result);
    }

    /**
     * Receives one file path from openCamera, or an empty string when the picker returned no
     * items.
     */
    public interface ImageCameraCallback {
        void onResult(String path);
    }
    /**
     * Receives one resolved path per chosen item from selectorSingeImg, in the order the picker
     * returned the items.
     */
    public interface ImagePathCallback {
        void onResult(List<String> result);
    }

    /**
     * Builds the photo output folder as the "cacheCamera" subfolder of the app's external files
     * directory, using the application instance so no Context has to be passed in; both openCamera
     * overloads write here.
     */
    public static String getCustomCameraFolder() {

        return SocialApp.instance().getExternalFilesDir(null) + File.separator + "cacheCamera";
    }

    public static PictureParameterStyle createTelrolioStyle() {
        return PictureParameterStyle.ofDefaultStyle();
    }

    /**
     * 单图选择器
     *
     * @param activity 上下文
     * @param result   结果
     */
    public static void selectorSingeImg(Activity activity, final ImagePathCallback result) {
        // A new default UI style is built on each call, so style changes made elsewhere do not
        // carry over into this picker.
        PictureSelectorUIStyle style = PictureSelectorUIStyle.ofDefaultStyle();

        // Opens an image-only gallery with Glide loading thumbnails, single selection as the
        // Javadoc states, camera entry hidden, and output requested as ".jpeg". Compression is on
        // with quality 80, and files under the 512 threshold are left as they are.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .setPictureUIStyle(style)
                .isWeChatStyle(true)
                .imageFormat(".jpeg")
                .imageSpanCount(5)
                .isCamera(false)
                .isCompress(true)
                .minimumCompressSize(512)
                .compressQuality(80)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        // With a null callback the picked result is simply dropped; nothing else
                        // happens.
                        if (result != null) {
                            List<String> arrays = new ArrayList<>();
                            for (LocalMedia media : resultList) {
                                // Order matters: an item that was both cropped and compressed
                                // reports its compressed path, because that branch is checked
                                // first.
                                if (media.isCompressed()) {
                                    arrays.add(media.getCompressPath());
                                } else if (media.isCut()) {
                                    arrays.add(media.getCutPath());
                                } else if (media.getAndroidQToPath() != null) {
                                    arrays.add(media.getAndroidQToPath());
                                } else {
                                    arrays.add(media.getPath());
                                }
                            }

                            result.onResult(arrays);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }


    /**
     * 单图选择器
     *
     * @param fragment
     * @param result
     */
    public static void selectorSingeImg(Fragment fragment, final ImagePathCallback result) {
        // Same flow as the Activity overload, but the picker's result is tied to the Fragment.
        PictureSelectorUIStyle style = PictureSelectorUIStyle.ofDefaultStyle();
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .setPictureUIStyle(style)
                .isWeChatStyle(true)
                .imageFormat(".jpeg")
                .imageSpanCount(5)
                .isCamera(false)
                .isCompress(true)
                .minimumCompressSize(512)
                .compressQuality(80)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        if (result != null) {
                            List<String> arrays = new ArrayList<>();
                            for (LocalMedia media : resultList) {
                                // Same priority as the Activity overload: compressed, then
                                // cropped, then the Android Q copy, then the original path.
                                if (media.isCompressed()) {
                                    arrays.add(media.getCompressPath());
                                } else if (media.isCut()) {
                                    arrays.add(media.getCutPath());
                                } else if (media.getAndroidQToPath() != null) {
                                    arrays.add(media.getAndroidQToPath());
                                } else {
                                    arrays.add(media.getPath());
                                }
                            }

                            result.onResult(arrays);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }




    /**
     * 拍照
     *
     * @param activity
     * @param result
     */
    public static void openCamera(Activity activity, final ImageCameraCallback result) {
        // This overload sets no compression, Android Q transform or WeChat style, so the library's
        // own settings apply and the result is usually the raw photo path.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .setOutputCameraPath(getCustomCameraFolder())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        if (result != null) {
                            String path = "";
                            // An empty result leaves path as "", so the callback still runs and
                            // callers must check for an empty string rather than null.
                            if (!resultList.isEmpty()) {
                                // Only the first item is read, since a single camera capture is
                                // expected.
                                LocalMedia media = resultList.get(0);
                                if (media.isCompressed()) {
                                    path = media.getCompressPath();
                                } else if (media.isCut()) {
                                    path = media.getCutPath();
                                } else if (media.getAndroidQToPath() != null) {
                                    path = media.getAndroidQToPath();
                                } else {
                                    path = media.getPath();
                                }

                            }
                            result.onResult(path);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * 拍照
     *
     * @param fragment
     * @param result
     */
    public static void openCamera(Fragment fragment, final ImageCameraCallback result) {
        // Unlike the Activity overload, this turns on compression for files over 1024 and asks the
        // library to copy the photo for Android Q, so getCompressPath or getAndroidQToPath usually
        // wins over the raw path.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .setOutputCameraPath(getCustomCameraFolder())
                .isWeChatStyle(true)
                .isCompress(true)
                .isCamera(false)
                .minimumCompressSize(1024)
                .isAndroidQTransform(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        if (result != null) {
                            String path = "";
                            if (!resultList.isEmpty()) {
                                LocalMedia media = resultList.get(0);
                                // Same priority order as the other overloads; a compressed photo
                                // reports its compressed path even if a transformed copy also
                                // exists.
                                if (media.isCompressed()) {
                                    path = media.getCompressPath();
                                } else if (media.isCut()) {
                                    path = media.getCutPath();
                                } else if (media.getAndroidQToPath() != null) {
                                    path = media.getAndroidQToPath();
                                } else {
                                    path = media.getPath();
                                }

                            }
                            result.onResult(path);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 多图选择器
     *
     * @param activity
     * @param maxNum_ImgVideo
     * @param selectedDatas
     * @param result
     */
    public static void pictureSelectorImg(Activity activity, int maxNum_ImgVideo, List<LocalMedia> selectedDatas, final ImageLocalMediaCallback result) {
        // Limits the shared multi-picker to images; maxNum_ImgVideo caps the total number of
        // selected items.
        pictureSelector(activity, maxNum_ImgVideo, PictureMimeType.ofImage(), selectedDatas, result);
    }
    /**
     * 多图选择器
     *
     * @param activity
     * @param maxNum_ImgVideo
     * @param selectedDatas
     * @param result
     */
    public static void pictureSelectorAll(Activity activity, int maxNum_ImgVideo, List<LocalMedia> selectedDatas, final ImageLocalMediaCallback result) {
        // Same as pictureSelectorImg but allows every media type, so the list may mix images and
        // videos.
        pictureSelector(activity, maxNum_ImgVideo, PictureMimeType.ofAll(), selectedDatas, result);
    }

    /**
     * 多图选择器
     *
     * @param activity
     * @param maxNum_ImgVideo
     * @param type
     * @param selectedDatas
     * @param result
     */
    public static void pictureSelector(Activity activity, int maxNum_ImgVideo, int type, List<LocalMedia> selectedDatas, final ImageLocalMediaCallback result) {
        // selectionData passes the earlier picks so they open already selected; with
        // maxNum_ImgVideo of 9 and 3 passed in, 6 more can be added before the cap is reached.
        PictureSelector.create(activity)
                .openGallery(type)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum_ImgVideo)
                .isWeChatStyle(true)
                .isCompress(true)
                .isCamera(false)
                .minimumCompressSize(1024)
                .isAndroidQTransform(true)
                .selectionData(selectedDatas)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                               @Override
                               public void onResult(List<LocalMedia> resultList) {
                                   if (result != null) {
                                       // The list goes out untouched, so callers must choose
                                       // between getCompressPath, getCutPath, getAndroidQToPath
                                       // and getPath themselves.
                                       result.onResult(resultList);
                                   }
                               }

                               @Override
                               public void onCancel() {

                               }
                           }
                );
    }

    /**
     * 多图选择器
     *
     * @param fragment
     * @param maxNum_ImgVideo
     * @param selectedDatas
     * @param result
     */
    public static void pictureSelectorImg(Fragment fragment, int maxNum_ImgVideo, List<LocalMedia> selectedDatas, final ImageLocalMediaCallback result) {
        // Fragment version of the image-only picker; the result is delivered to the Fragment's
        // callback.
        pictureSelector(fragment, maxNum_ImgVideo, PictureMimeType.ofImage(), selectedDatas, result);
    }
    /**
     * 多图选择器
     *
     * @param fragment
     * @param maxNum_ImgVideo
     * @param selectedDatas
     * @param result
     */
    public static void pictureSelectorAll(Fragment fragment, int maxNum_ImgVideo, List<LocalMedia> selectedDatas, final ImageLocalMediaCallback result) {
        pictureSelector(fragment, maxNum_ImgVideo, PictureMimeType.ofAll(), selectedDatas, result);
    }


    /**
     * 多图选择器
     *
     * @param fragment
     * @param maxNum_ImgVideo
     * @param type
     * @param selectedDatas
     * @param result
     */
    public static void pictureSelector(Fragment fragment, int maxNum_ImgVideo,int type, List<LocalMedia> selectedDatas, final ImageLocalMediaCallback result) {
        // Unlike the Activity version, this also sets the library's WeChat theme resource as well
        // as the WeChat style flag, so both overloads may look slightly different.
        PictureSelector.create(fragment)
                .openGallery(type)
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum_ImgVideo)
                .isWeChatStyle(true)
                .isCamera(false)
                .isCompress(true)
                .minimumCompressSize(1024)
                .isAndroidQTransform(true)
                .selectionData(selectedDatas)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                               @Override
                               public void onResult(List<LocalMedia> resultList) {
                                   // As in the Activity overload, a null callback discards the
                                   // selection and cancelling reports nothing.
                                   if (result != null) {
                                       result.onResult(resultList);
                                   }

                               }

                               @Override
                               public void onCancel() {

                               }
                           }
                );
    }

    /**
     * Deletes the picker's cache files for every media type; paths handed out earlier, such as
     * compressed copies, may point to deleted files afterwards.
     */
    public static void clearCache(Context context){
        // 清理选择器产生的缓存文件
        PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofAll());
    }
}
