/*
 * Remembers whether a permission has been requested and whether its rationale was shown, across
 * launches. It converts to and from the JSON text that PermissionManager stores under the
 * permission name.
 */
package com.ew.intl.util.permission;

import com.ew.intl.util.JsonUtils;

import org.json.JSONObject;

/**
 * 权限请求记录
 */
public class PermissionRecord {

    private static final String KEY_NAME = "Name";
    private static final String KEY_REQUESTED = "Requested";
    private static final String KEY_HAS_SHOW_RATIONALE = "HasShowRationale";

    private String name;
    /**
     * 是否请求过
     */
    private boolean requested;
    /**
     * 是否展示过rationale
     */
    private boolean hasShowRationale;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRequested() {
        return requested;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_NAME, name);
            // Booleans are written as 1 or 0, and parse reads any value other than 1 as false.
            object.put(KEY_REQUESTED, requested ? 1 : 0);
            object.put(KEY_HAS_SHOW_RATIONALE, hasShowRationale ? 1 : 0);
        } catch (Exception e) {
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setHasShowRationale(boolean hasShowRationale) {
        this.hasShowRationale = hasShowRationale;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    /**
     * Returns null when the text is not valid JSON or reading fails; getRecord passes that on, and
     * PermissionActivity then starts with a fresh record.
     */
    public static PermissionRecord parse(String json) {
        try {
            PermissionRecord req = new PermissionRecord();
            JSONObject object = new JSONObject(json);
            req.setName(JsonUtils.getString(object, KEY_NAME));
            req.setRequested(JsonUtils.getInt(object, KEY_REQUESTED) == 1);
            req.setHasShowRationale(JsonUtils.getInt(object, KEY_HAS_SHOW_RATIONALE) == 1);
            return req;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasShowRationale() {
        return hasShowRationale;
    }
}
