/*
 * Collects what a share request needs: text, links, role and server IDs, a target platform code, a
 * content type, a video path, raw image bytes and a pass-through query string. SDKManager.share
 * hands it to the com.lorneren.open.ShareConfig constructor before sharing. Every string starts
 * empty rather than null, the platform code starts at 0 and the image bytes start null. The
 * setters store values as given, without checks.
 */
package com.lorneren.openapi;

/**
 * 分享参数
 */
public class ShareConfig {
    /**
     * 统计分享位置
     */
    private String sharePosition = "";

    /**
     * 分享标题
     */
    private String shareTitle = "";

    /**
     * 分享图片路径
     */
    private String shareImageUrl = "";

    /**
     * 分享描述
     */
    private String shareDescribe = "";

    /**
     * 页面链接
     */
    private String shareUrl = "";

    /**
     * 分享游戏角色id
     */
    private String shareRoleId = "";

    /**
     * 分享游戏服务器id
     */
    private String shareServerId = "";
    /**
     * shareToPlatform is a plain int that stays 0 when never set.
     */
    private int shareToPlatform;
    private String shareContentType = "";
    private String videoPath = "";
    private byte[] shareImage;
    private String query = "";

    /**
     * Getters return the stored values directly, and since the strings default to empty they
     * return "" until set.
     */
    public String getQuery() {
        return this.query;
    }

    public String getShareContentType() {
        return this.shareContentType;
    }

    public String getShareDescribe() {
        return this.shareDescribe;
    }

    /**
     * Returns the stored array itself rather than a copy, and it may be null. Later changes to
     * that array show through here and in toString.
     */
    public byte[] getShareImage() {
        return this.shareImage;
    }

    public String getShareImageUrl() {
        return this.shareImageUrl;
    }

    public String getSharePosition() {
        return this.sharePosition;
    }

    public String getShareRoleId() {
        return this.shareRoleId;
    }

    public String getShareServerId() {
        return this.shareServerId;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public int getShareToPlatform() {
        return this.shareToPlatform;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    /**
     * 其他的数据透传
     */
    public void setQuery(String query) {
        // query is carried through unchanged, and nothing in this class interprets it.
        this.query = query;
    }

    /**
     * 分享类型
     */
    public void setShareContentType(String shareContentType) {
        this.shareContentType = shareContentType;
    }

    /**
     * 分享描述
     */
    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    /**
     * 分享图片数据
     */
    public void setShareImage(byte[] shareImage) {
        // Stores the reference as given. Passing null clears the image data, which toString then
        // reports as length 0.
        this.shareImage = shareImage;
    }

    /**
     * 分享图片路径
     */
    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * 统计分享位置
     */
    public void setSharePosition(String sharePosition) {
        this.sharePosition = sharePosition;
    }

    /**
     * 游戏角色id
     */
    public void setShareRoleId(String shareRoleId) {
        this.shareRoleId = shareRoleId;
    }

    /**
     * 游戏服务器id
     */
    public void setShareServerId(String shareServerId) {
        this.shareServerId = shareServerId;
    }

    /**
     * 分享标题
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * 第三方分享平台
     */
    public void setShareToPlatform(int shareToPlatform) {
        // Any int is accepted, and no range check is made.
        this.shareToPlatform = shareToPlatform;
    }

    /**
     * 页面链接
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * 分享视频本地路径
     */
    public void setVideoPath(String videoPath) {
        // Stored as a plain string, and nothing here checks that the file exists.
        this.videoPath = videoPath;
    }

    @Override
    public String toString() {
        // Builds the text with a StringBuilder, quoting each string field and leaving
        // shareToPlatform unquoted. The image bytes are summarised by their length instead of
        // being printed, e.g. a 2048-byte image appears as shareImage.length='2048'.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ShareConfig{");
        stringBuilder.append("sharePosition='");
        stringBuilder.append(this.sharePosition);
        stringBuilder.append('\'');
        stringBuilder.append(", shareTitle='");
        stringBuilder.append(this.shareTitle);
        stringBuilder.append('\'');
        stringBuilder.append(", shareImageUrl='");
        stringBuilder.append(this.shareImageUrl);
        stringBuilder.append('\'');
        stringBuilder.append(", shareDescribe='");
        stringBuilder.append(this.shareDescribe);
        stringBuilder.append('\'');
        stringBuilder.append(", shareUrl='");
        stringBuilder.append(this.shareUrl);
        stringBuilder.append('\'');
        stringBuilder.append(", shareRoleId='");
        stringBuilder.append(this.shareRoleId);
        stringBuilder.append('\'');
        stringBuilder.append(", shareServerId='");
        stringBuilder.append(this.shareServerId);
        stringBuilder.append('\'');
        stringBuilder.append(", shareToPlatform=");
        stringBuilder.append(this.shareToPlatform);
        stringBuilder.append(", shareContentType='");
        stringBuilder.append(this.shareContentType);
        stringBuilder.append('\'');
        stringBuilder.append(", videoPath='");
        stringBuilder.append(this.videoPath);
        stringBuilder.append('\'');
        stringBuilder.append(", shareImage.length='");
        // A null image reports length 0, the same as an empty array, so the two cases look alike
        // in logs.
        byte[] image = this.shareImage;
        int length = 0;
        if (image != null)
            length = image.length;
        stringBuilder.append(length);
        stringBuilder.append('\'');
        stringBuilder.append(", query='");
        stringBuilder.append(this.query);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
