/*
 * Collects the settings for a photo or video picker: dialog title, three button labels, media
 * type, photo quality, video quality and a recording time limit. Fields start as null or 0 and
 * nothing here checks or defaults them, so an unset value reaches the reader as null or 0.
 */
package com.rendavio.nmbd.bean;

public class ImagePickerOption {

    private String title;

    private String cancelButtonTitle; // 取消按钮文字

    private String takePhotoButtonTitle; // 拍照按钮文字

    private String chooseFromLibraryButtonTitle;//  从相册选择按钮文字

    /**
     * A free String; no set of allowed values is checked here.
     */
    private String mediaType;//  媒体类型（视频或照片或全部）

    /**
     * Photo quality is an int while video quality is a String; no valid range is enforced for
     * either.
     */
    private int quality;//  照片的品质

    private String videoQuality;// 视频品质

    /**
     * Left unset it is 0 seconds, since no default is assigned.
     */
    private int durationLimit;//  最大录制时间（只在 mediaType 为视频情况下）， 单位：秒

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCancelButtonTitle() {
        return cancelButtonTitle;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
    }

    public String getTakePhotoButtonTitle() {
        return takePhotoButtonTitle;
    }

    public void setTakePhotoButtonTitle(String takePhotoButtonTitle) {
        this.takePhotoButtonTitle = takePhotoButtonTitle;
    }

    public String getChooseFromLibraryButtonTitle() {
        return chooseFromLibraryButtonTitle;
    }

    public void setChooseFromLibraryButtonTitle(String chooseFromLibraryButtonTitle) {
        this.chooseFromLibraryButtonTitle = chooseFromLibraryButtonTitle;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public int getDurationLimit() {
        return durationLimit;
    }

    public void setDurationLimit(int durationLimit) {
        this.durationLimit = durationLimit;
    }
}
