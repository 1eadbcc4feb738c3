/*
 * Read-only record of a logged-in channel user: five strings, age, timestamp, first-open and
 * new-user flags, and eight account-binding flags. All seventeen values are fixed by the single
 * constructor and exposed through getters or is-methods. No setter exists, so changing a value
 * means building a new object. toString renders the whole record as a quoted-key fragment.
 */
package com.lorneren.channel.open;

/**
 * 描述: 渠道用户信息，登录成功时需要返回该对象
 */

public class ChannelUserInfo {
    /**
     * openId is one of five String fields; none of them is checked for null.
     */
    private String openId;
    private String username;
    private String nickname;
    private String token;
    private String extra;
    private int age;
    /**
     * timestamp is stored as given; nothing here sets or checks its unit.
     */
    private long timestamp;
    private boolean firstOpen;
    private boolean newUser;
    private boolean boundGoogle;
    private boolean boundFacebook;
    private boolean boundTwitter;
    private boolean boundLine;
    private boolean boundApple;
    private boolean boundNaver;
    private boolean boundOneStore;
    private boolean boundPlatAccount;

    /**
     * Parameters are positional and map one to one onto the fields in declaration order. The ten
     * trailing booleans share a type, so swapping two of them still compiles: e.g. meaning newUser
     * true and boundGoogle false but passing them reversed yields a user reported as bound and not
     * new. Adding a binding flag changes this signature and every construction site.
     */
    public ChannelUserInfo(String openId,
                           String username,
                           String nickname,
                           String token,
                           String extra,
                           int age, long timestamp,
                           boolean firstOpen,
                           boolean newUser,
                           boolean boundGoogle,
                           boolean boundFacebook,
                           boolean boundTwitter,
                           boolean boundLine,
                           boolean boundApple,
                           boolean boundNaver,
                           boolean boundOneStore,
                           boolean boundPlatAccount) {
        this.openId = openId;
        this.username = username;
        this.nickname = nickname;
        this.token = token;
        this.extra = extra;
        this.age = age;
        this.timestamp = timestamp;
        this.firstOpen = firstOpen;
        this.newUser = newUser;
        this.boundGoogle = boundGoogle;
        this.boundFacebook = boundFacebook;
        this.boundTwitter = boundTwitter;
        this.boundLine = boundLine;
        this.boundApple = boundApple;
        this.boundNaver = boundNaver;
        this.boundOneStore = boundOneStore;
        this.boundPlatAccount = boundPlatAccount;
    }

    public int getAge() {
        return age;
    }

    public String getExtra() {
        return extra;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public boolean isBoundApple() {
        return boundApple;
    }

    public boolean isBoundFacebook() {
        return boundFacebook;
    }

    public boolean isBoundGoogle() {
        return boundGoogle;
    }

    public boolean isBoundLine() {
        return boundLine;
    }

    public boolean isBoundNaver() {
        return boundNaver;
    }

    public boolean isBoundOneStore() {
        return boundOneStore;
    }

    public boolean isBoundPlatAccount() {
        return boundPlatAccount;
    }

    public boolean isBoundTwitter() {
        return boundTwitter;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        // Strings are quoted, so null ones print as "null" in quotes, while age, timestamp and
        // every flag are written bare; e.g. age 18 gives "age":18. The output starts with the
        // "ChannelUserInfo" key, not a bare brace.
        return "\"ChannelUserInfo\":{" +
                "\"openId\":\"" + openId + "\"" +
                ",\"username\":\"" + username + "\"" +
                ",\"nickname\":\"" + nickname + "\"" +
                ",\"token\":\"" + token + "\"" +
                ",\"extra\":\"" + extra + "\"" +
                ",\"age\":" + age +
                ",\"timestamp\":" + timestamp +
                ",\"firstOpen\":" + firstOpen +
                ",\"newUser\":" + newUser +
                ",\"boundGoogle\":" + boundGoogle +
                ",\"boundFacebook\":" + boundFacebook +
                ",\"boundTwitter\":" + boundTwitter +
                ",\"boundLine\":" + boundLine +
                ",\"boundApple\":" + boundApple +
                ",\"boundNaver\":" + boundNaver +
                ",\"boundOneStore\":" + boundOneStore +
                ",\"boundPlatAccount\":" + boundPlatAccount +
                '}';
    }
}
