/*
 * Carries the options for one permission request from the caller through PermissionManager into
 * PermissionActivity's launch intent, where each field becomes an extra. The tips texts decide
 * which dialogs appear. An empty beforeRequestTips goes straight to the system prompt. An empty
 * rationaleTips disables the rationale dialog even when the system asks for one. An empty
 * missingTips reports a denial without offering the settings page.
 */
package com.ew.intl.util.permission;

/**
 * 权限请求类
 */
public class PermissionRequest {
    // 权限名
    private String permission;
    // 在权限弹框前的提示
    private String beforeRequestTips;
    // 解释弹框的内容
    private String rationaleTips;
    // 缺失提示的弹框内容
    private String missingTips;
    // 该权限是否非常重要，不获取就直接关闭应用
    private boolean necessary;
    // 权限被拒绝后是否仍引导前往设置开启
    private boolean forceRequest;

    /**
     * @param permission        权限
     * @param beforeRequestTips 在权限弹框前的提示
     * @param rationaleTips     解释弹框内容，传{@code null}表示不弹解释框
     * @param missingTips       权限缺失的提示
     * @param isNecessary       是否必须要，{@code true}时，若用户不同意或不再提示则关闭应用
     * @param forceRequest      权限被拒绝后是否仍引导前往设置开启
     */
    public PermissionRequest(String permission, String beforeRequestTips, String rationaleTips, String missingTips, boolean isNecessary, boolean forceRequest) {
        this.permission = permission;
        this.beforeRequestTips = beforeRequestTips;
        this.rationaleTips = rationaleTips;
        this.missingTips = missingTips;
        // necessary turns a denial into an app exit instead of a reported result. forceRequest
        // alone sends repeated denials to the settings dialog, and declining there is reported
        // normally.
        this.necessary = isNecessary;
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

    @Override
    public String toString() {
        // Builds a JSON-like string for logs; string fields are placed between quotes as they are,
        // so a null tip appears as the quoted text null.
        return "\"PermissionOps\":{" +
                "\"permission\":\"" + permission + '"' +
                ",\"beforeRequestTips\":\"" + beforeRequestTips + '"' +
                ",\"rationaleTips\":\"" + rationaleTips + '"' +
                ",\"missingTips\":\"" + missingTips + '"' +
                ",\"isNecessary\":" + necessary +
                ",\"forceRequest\":" + forceRequest +
                '}';
    }

    public void setBeforeRequestTips(String beforeRequestTips) {
        this.beforeRequestTips = beforeRequestTips;
    }

    public void setMissingTips(String missingTips) {
        this.missingTips = missingTips;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * 设置解释框的内容，传{@code null}表示不弹解释框
     */
    public void setRationaleTips(String rationaleTips) {
        this.rationaleTips = rationaleTips;
    }

    public void setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    public void setNecessary(boolean necessary) {
        this.necessary = necessary;
    }

}
