/*
 * Holds the settings for one permission request, which PermissionActivity.navigate copies into
 * intent extras and PermissionActivity uses to choose its dialogs and its ending.
 */
package com.lorneren.util.permission;

public class PermissionOps {

    /**
     * Runtime permission name; null or empty makes both the helper and navigate skip the request.
     */
    private String permission;
    /**
     * Text shown before the system prompt. If it is empty, the prompt is requested directly.
     */
    private String beforeRequestTips;
    /**
     * Text shown after a denial while a rationale is allowed. If it is empty, the request ends as
     * denied.
     */
    private String rationaleTips;
    /**
     * Text pointing the user to app settings. If it is empty, the request ends as denied without a
     * dialog.
     */
    private String missingTips;
    /**
     * Necessary will exit application if permission is denied.
     */
    private boolean necessary;
    /**
     * Shows the before-request text even when the permission was asked in an earlier launch, and
     * turns a quiet denial into the missing dialog.
     */
    private boolean forceRequest;

    public PermissionOps(String permission, String beforeRequestTips, String rationaleTips,
                         String missingTips, boolean necessary, boolean forceRequest) {
        this.permission = permission;
        this.beforeRequestTips = beforeRequestTips;
        this.rationaleTips = rationaleTips;
        this.missingTips = missingTips;
        this.necessary = necessary;
        this.forceRequest = forceRequest;
    }

    public String getBeforeRequestTips() {
        return beforeRequestTips;
    }

    public String getMissingTips() {
        return missingTips;
    }

    public String getPermission() {
        return permission;
    }

    public String getRationaleTips() {
        return rationaleTips;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public boolean isNecessary() {
        return necessary;
    }

    public void setBeforeRequestTips(String beforeRequestTips) {
        this.beforeRequestTips = beforeRequestTips;
    }

    public void setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    public void setMissingTips(String missingTips) {
        this.missingTips = missingTips;
    }

    public void setNecessary(boolean necessary) {
        this.necessary = necessary;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setRationaleTips(String rationaleTips) {
        this.rationaleTips = rationaleTips;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PermissionOps{");
        sb.append("permission='").append(permission).append('\'');
        sb.append(", beforeRequestTips='").append(beforeRequestTips).append('\'');
        sb.append(", rationaleTips='").append(rationaleTips).append('\'');
        sb.append(", missingTips='").append(missingTips).append('\'');
        sb.append(", isNecessary=").append(necessary);
        sb.append(", forceRequest=").append(forceRequest);
        sb.append('}');
        return sb.toString();
    }
}
