/*
 * Serializable popup entry with an id, an int action type, a title, an image URL and a link URL,
 * built from JSON by fromJson. The id is a boxed Long and so may be null, and PopupMsg uses it as
 * its map key.
 */
package com.lorneren.bean;

import com.lorneren.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class PopupInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String ID_KEY = "id";
    private static final String ACTION_TYPE_KEY = "actionType";
    private static final String TITLE_KEY = "title";
    private static final String IMG_URL_KEY = "imgUrl";
    private static final String URL_KEY = "url";

    private Long id;
    private int actionType;
    private String title;
    private String imgUrl;
    private String url;

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public int getActionType() {
        return actionType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns null for a null object. Otherwise each field is read through the JsonUtils helpers
     * with the key constants above, and a new instance is returned whatever values they yield.
     */
    public static PopupInfo fromJson(JSONObject data) {
        if (null == data) {
            return null;
        }
        PopupInfo info = new PopupInfo();
        info.setId(JsonUtils.optLong(data, ID_KEY));
        info.setActionType(JsonUtils.optInt(data, ACTION_TYPE_KEY));
        info.setTitle(JsonUtils.optString(data, TITLE_KEY));
        info.setImgUrl(JsonUtils.optString(data, IMG_URL_KEY));
        info.setUrl(JsonUtils.optString(data, URL_KEY));
        return info;
    }

}
