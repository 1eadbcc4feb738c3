/*
 * Carries the fields of one share request: kind, target platform, title, text, tag, image link,
 * share link, raw image bytes and a Bitmap. It can be built from an ExtraInfo, from a type and
 * platform pair, or copied from the openapi ShareConfig, and stays mutable through its setters.
 * The PLATFORM_ constants give the platform codes stored in platform.
 */
package com.lorneren.open;

import android.graphics.Bitmap;

import com.lorneren.bean.ExtraInfo;
import com.lorneren.util.StringUtils;

public class ShareConfig {

    /**
     * 分享分区
     */
    private int type;

    /**
     * 分享到哪个平台 facebook=1，twitter=2
     */
    private int platform;

    /**
     * 分享标题
     */
    private String title;

    /**
     * 分享文本
     */
    private String text;

    /**
     * 分享Tag
     */
    private String tag;

    /**
     * 分享图片链接
     */
    private String imgUrl;

    /**
     * 分享URL
     */
    private String shareUrl;

    /**
     * 分享图片数据
     */
    private byte[] shareImage;

    /**
     * Set only through setBitmap; neither factory nor the copying constructor fills it.
     */
    private Bitmap bitmap;

    /**
     * Returns null for a null info. Otherwise it copies code into type, status into platform, name
     * into tag, summary into text, and the url and icon values into the image and share links.
     * Title, image bytes and bitmap stay unset.
     */
    public static ShareConfig create(ExtraInfo info) {
        if (info == null) {
            return null;
        }
        ShareConfig config = new ShareConfig();
        config.setType(info.getCode());
        config.setPlatform(info.getStatus());
        config.setTag(info.getName());
        config.setText(info.getSummary());
        config.setImgUrl(info.getUrl());
        config.setShareUrl(info.getIcon());
        return config;
    }

    /**
     * Sets only type and platform; every other field stays null until its setter is called.
     */
    public static ShareConfig create(int type, int platform) {
        ShareConfig config = new ShareConfig();
        config.setType(type);
        config.setPlatform(platform);
        return config;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public byte[] getShareImage() {
        return shareImage;
    }

    public void setShareImage(byte[] shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the byte count of shareImage, 0 when it is null, instead of the bytes themselves.
        int length = 0;
        if (shareImage != null) {
            length = shareImage.length;
        }
        return "ShareConfig{" +
                "type=" + type +
                ", platform=" + platform +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", tag='" + tag + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImage.length='" + length + '\'' +
                ", bitmap=" + bitmap +
                '}';
    }

    public ShareConfig() {
    }

    /**
     * The content type arrives as a string, so "3" becomes 3 and a value StringUtils.isNotEmpty
     * rejects becomes 0. Non-numeric text makes Integer.parseInt throw NumberFormatException. Tag
     * and bitmap are not copied. The argument must not be null, because its getters are called at
     * once.
     */
    public ShareConfig(com.lorneren.openapi.ShareConfig shareConfig) {
        this.type = StringUtils.isNotEmpty(shareConfig.getShareContentType()) ?
                Integer.parseInt(shareConfig.getShareContentType()) :
                0;
        this.platform = shareConfig.getShareToPlatform();
        this.title = shareConfig.getShareTitle();
        this.text = shareConfig.getShareDescribe();
        this.imgUrl = shareConfig.getShareImageUrl();
        this.shareUrl = shareConfig.getShareUrl();
        this.shareImage = shareConfig.getShareImage();
    }

    /**
     * FB
     */
    public static final int PLATFORM_FACEBOOK = 1;
    /**
     * TW
     */
    public static final int PLATFORM_TWITTER = 2;

    /**
     * LINE
     */
    public static final int PLATFORM_LINE = 3;

    /**
     * Naver
     */
    public static final int PLATFORM_NAVER = 4;
}
