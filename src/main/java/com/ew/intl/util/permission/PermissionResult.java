/*
 * Pairs a permission name with whether it was granted; batch requests collect these for
 * ResultCallback, and toString gives a JSON-like form for logs.
 */
package com.ew.intl.util.permission;

public class PermissionResult {
    private String permission;
    private boolean granted;

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return granted;
    }

    @Override
    public String toString() {
        return "\"PermissionResult\":{" +
                "\"permission\":\"" + permission + '"' +
                ",\"granted\":" + granted +
                '}';
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
}
