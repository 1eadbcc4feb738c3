package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's photo share (not on this build).
 */
public class SharePhotoContent extends ShareContent {

    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    /**
     * Gives "photos:" and the count; this stub has no getPhotos(), through which the Facebook
     * SDK's class gives the list.
     */
    @Override
    public String toString() {
        return "photos:" + photos.size();
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photos);
        }
    }
}
