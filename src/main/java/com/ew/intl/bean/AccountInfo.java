/*
 * Holds one saved account's open id, username, password, inheritance code and last login method,
 * and converts it to and from two forms. For an Android Parcel, writeToParcel writes the fields
 * and CREATOR rebuilds them through the protected Parcel constructor. For JSON, toJsonObject
 * writes the fields and fromJson or fromJsonString read them back, using the same key constants.
 * The JSON readers return null instead of throwing when the input is missing or cannot be read.
 */
package com.ew.intl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;

import org.json.JSONObject;

public class AccountInfo implements Parcelable {
    /**
     * JSON keys shared by toJsonObject and fromJson; renaming one means data saved under the old
     * key is no longer found.
     */
    private static final String OPEN_ID_KEY = "OpenId";
    private static final String USERNAME_KEY = "Username";
    private static final String PASSWORD_KEY = "Password";
    private static final String INHERITANCE_CODE_KEY = "InheritanceCode";
    private static final String LAST_LOGIN_METHOD_KEY = "LastLoginMethod";

    private final static String TAG = LogUtils.buildTag("AccountInfo");

    /**
     * The Parcelable contract requires this field; the framework calls createFromParcel to rebuild
     * an instance from the values written by writeToParcel.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    private String openId;
    private String username;
    private String password;
    private String inheritanceCode;

    private int lastLoginMethod;

    /**
     * Every string starts empty and the login method starts at 0, so an account that was never
     * filled in still serializes without nulls.
     */
    public AccountInfo() {
        this.openId = "";
        this.username = "";
        this.password = "";
        this.inheritanceCode = "";
        this.lastLoginMethod = 0;
    }

    public String getInheritanceCode() {
        return inheritanceCode;
    }

    public void setInheritanceCode(String inheritanceCode) {
        this.inheritanceCode = inheritanceCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Writes four strings and then one int; the Parcel constructor reads them back in exactly this
     * order, so adding or reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.inheritanceCode);
        dest.writeInt(this.lastLoginMethod);
    }

    public void setLastLoginMethod(int lastLoginMethod) {
        this.lastLoginMethod = lastLoginMethod;
    }

    public int getLastLoginMethod() {
        return lastLoginMethod;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Null strings are stored as empty strings, so a field set to null comes back from fromJson as
     * whatever is stored under an empty value. Any exception while building returns null, never a
     * partial object.
     */
    public JSONObject toJsonObject() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(OPEN_ID_KEY, StringUtils.nullToEmpty(this.openId));
            object.put(USERNAME_KEY, StringUtils.nullToEmpty(this.username));
            object.put(PASSWORD_KEY, StringUtils.nullToEmpty(this.password));
            object.put(INHERITANCE_CODE_KEY, StringUtils.nullToEmpty(this.inheritanceCode));
            object.put(LAST_LOGIN_METHOD_KEY, lastLoginMethod);
        } catch (Exception e) {
            object = null;
        }
        return object;
    }

    /**
     * Returns null for a null object and also when any read throws. The login method is read with
     * 0 passed as its default.
     */
    public static AccountInfo fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        try {
            info.setOpenId(JsonUtils.getString(object, OPEN_ID_KEY));
            info.setUsername(JsonUtils.getString(object, USERNAME_KEY));
            info.setPassword(JsonUtils.getString(object, PASSWORD_KEY));
            info.setInheritanceCode(JsonUtils.getString(object, INHERITANCE_CODE_KEY));
            info.setLastLoginMethod(JsonUtils.getInt(object, LAST_LOGIN_METHOD_KEY, 0));
        } catch (Exception e) {
            return null;
        }
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any mismatch would shift values
     * into the wrong fields.
     */
    protected AccountInfo(Parcel in) {
        this.openId = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.inheritanceCode = in.readString();
        this.lastLoginMethod = in.readInt();
    }

    /**
     * Returns null for an empty string or for text that JSONObject cannot parse. Otherwise it
     * hands off to fromJson, which may still return null.
     */
    public static AccountInfo fromJsonString(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        JSONObject object;
        try {
            object = new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
        return fromJson(object);
    }
}
