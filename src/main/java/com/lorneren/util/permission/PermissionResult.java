package com.lorneren.util.permission;

/**
 * Outcome of one permission in a multiple request, built by PermissionHelper from a grant check or
 * from PermissionActivity's report.
 */
public class PermissionResult {

    private String permission;
    private boolean granted;

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PermissionResult{");
        sb.append("permission='").append(permission).append('\'');
        sb.append(", granted=").append(granted);
        sb.append('}');
        return sb.toString();
    }
}
