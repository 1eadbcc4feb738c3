/*
 * Collects the outcome of a network check: whether a connection was made, the network type, ip,
 * isp and address, and two URL and lag pairs, one for a target URL and one for a common URL. Every
 * setter returns the same instance so a result can be filled in one chained expression, and
 * toString renders all fields as a JSON-like fragment.
 */
package com.lorneren.bean;

/**
 * 网络检查的结果
 */
public class NetworkCheckResult {
    /**
     * Fields start at false, null and 0, so an unset lag reads the same as a measured lag of 0.
     */
    private boolean connected;
    private String targetUrl;
    private String netType;
    private String ip;
    private String isp;
    private String address;
    /**
     * Paired with targetUrl, as commonLag is with commonUrl; nothing here converts or checks the
     * value.
     */
    private long targetLag;
    private String commonUrl;
    private long commonLag;

    /**
     * Returning this lets calls chain, e.g. new
     * NetworkCheckResult().setConnected(true).setTargetLag(120).
     */
    public NetworkCheckResult setConnected(boolean connected) {
        this.connected = connected;
        return this;
    }

    public NetworkCheckResult setCommonUrl(String commonUrl) {
        this.commonUrl = commonUrl;
        return this;
    }

    public String getCommonUrl() {
        return commonUrl;
    }

    public String getIp() {
        return ip;
    }

    public NetworkCheckResult setNetType(String netType) {
        this.netType = netType;
        return this;
    }

    public NetworkCheckResult setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public long getTargetLag() {
        return targetLag;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        // Values are joined without escaping and the text starts with a quoted label rather than a
        // brace, so it is not a standalone JSON document; a null string field prints as the quoted
        // word null.
        return "\"NetworkCheckResult\":" + "{" +
                "\"targetUrl\":\"" + targetUrl + "\"" +
                ",\"commonUrl\":\"" + commonUrl + "\"" +
                ",\"connected\":" + connected +
                ",\"netType\":\"" + netType + "\"" +
                ",\"targetLag\":" + targetLag +
                ",\"commonLag\":" + commonLag +
                ",\"ip\":\"" + ip + "\"" +
                ",\"isp\":\"" + isp + "\"" +
                ",\"address\":\"" + address + "\"" +
                "}";
    }

    public NetworkCheckResult setCommonLag(long commonLag) {
        this.commonLag = commonLag;
        return this;
    }

    public NetworkCheckResult setTargetLag(long targetLag) {
        this.targetLag = targetLag;
        return this;
    }

    public NetworkCheckResult setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public NetworkCheckResult setIsp(String isp) {
        this.isp = isp;
        return this;
    }

    public String getIsp() {
        return isp;
    }

    public String getNetType() {
        return netType;
    }

    public String getAddress() {
        return address;
    }

    public long getCommonLag() {
        return commonLag;
    }

    public NetworkCheckResult setAddress(String address) {
        this.address = address;
        return this;
    }
}
