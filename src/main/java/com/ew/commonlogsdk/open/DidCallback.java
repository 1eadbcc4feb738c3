/*
 * Receives the did that EEventSDK.getDid(DidCallback) works out on its sender thread.
 */
package com.ew.commonlogsdk.open;

public interface DidCallback {

    void success(String did);
}
