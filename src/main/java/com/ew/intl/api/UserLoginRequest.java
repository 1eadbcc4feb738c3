/*
 * Performs a login through the login API and builds a full UserData from the reply, deriving the
 * binding flags from a list of third-platform entries keyed by type. On success the user replaces
 * the one in global data, terms acceptance is reset and the data is saved. The user id then
 * becomes the AppsFlyer customer id and channel game info is cleared. On error the stored login
 * can be dropped first, and parsing logs behaviour when an account type was given.
 */
package com.ew.intl.api;

import com.ew.intl.appsflyer.AppsFlyerManager;
import com.ew.intl.bean.GlobalData;
import com.ew.intl.bean.ThirdPlatformInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.open.ExError;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class UserLoginRequest extends BaseRequest<UserData>
{

    private static final String TAG = LogUtils.buildTag(UserLoginRequest.class.getName());

    /**
     * When true, any error logs the user out through DataManager before the error is passed on.
     */
    protected final boolean clearOnError;

    /**
     * -1 turns off behaviour logging; any other value is logged together with the user name.
     */
    private final int        accountType;

    public UserLoginRequest(int callFrom, boolean clearOnError, int accountType)
    {
        super(callFrom);
        this.clearOnError = clearOnError;
        this.accountType = accountType;
    }

    private void saveBehaviour(String username)
    {
        if(accountType != -1)
        {
            BehaviourLogger.log("behaviour_account_type", accountType);
            BehaviourLogger.log("behaviour_username", username);
        }
    }

    @Override
    protected UserData parseResponse(JSONObject data) throws Exception
    {
        UserData retData = new UserData();
        Map<Integer,ThirdPlatformInfo> infoMap = parseThirdPlatforms(data);
        // Keys are copied by a fixed mapping: userid and timestamp are read as longs, and
        // loginflag 0 marks a new user.
        retData.setLastLoginTime(JsonUtils.getLong(data, "userid"));
        retData.setUserName(JsonUtils.getString(data,"username"));
        retData.setNickName(JsonUtils.getString(data,"password"));
        retData.setUserId(JsonUtils.getString(data,"openid"));
        retData.setAvatarUrl(JsonUtils.getString(data,"sign"));
        retData.setAccountName(JsonUtils.getString(data,"token"));
        retData.setPhone(JsonUtils.getString(data,"sessionid"));
        retData.setSessionId(JsonUtils.getString(data,"serverflag"));
        retData.setLoginTime(JsonUtils.getLong(data, "timestamp"));
        retData.setNewUser(JsonUtils.getInt(data, "loginflag") == 0);
        retData.setLoginHint(JsonUtils.getString(data,"inheritancecode"));

        // The flags use the same type codes as AccountInfoRequest, except that types 1 and 2 both
        // set first login. Adult verification instead reads onestorelag equal to 1.
        retData.setFirstLogin(hasPlatform(1,infoMap) ||
                hasPlatform(2,infoMap));
        retData.setEmailBound(hasPlatform(3,infoMap));
        retData.setPhoneBound(hasPlatform(4,infoMap));
        retData.setVerified(hasPlatform(7,infoMap));
        retData.setGuest(hasPlatform(6,infoMap));
        retData.setPhoneVerified(hasPlatform(8,infoMap));
        retData.setAdultVerified(JsonUtils.getInt(data,"onestorelag")==1);
        retData.setBlocked(hasPlatform(100,infoMap));
        retData.setAgreed(hasPlatform(5,infoMap));
        retData.setRegistered(hasPlatform(9,infoMap));
        retData.setBindInfo(JsonUtils.getString(data,"platuser"));
        retData.setThirdPlatforms(infoMap);
        // Overseas is true whenever tinfolist gave at least one entry, whatever that entry's flag.
        retData.setOverseas(infoMap.size() >0 ? true : false);


        // Behaviour is logged during parsing, before onSuccess runs.
        saveBehaviour(retData.getUserName());

        return retData;
    }

    @Override
    protected void dispatchError(ExError error)
    {
        if (clearOnError)
        {
            DataManager.getInstance().logout(context);
        }
        super.dispatchError(error);
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected String getApiPath()
    {
        return "login";
    }

    @Override
    protected void onSuccess(UserData result)
    {
        final GlobalData data = DataManager.getInstance().getGlobalData(context);
        // Terms acceptance is reset for the new user; LoginCompleteRequest sets it back to true.
        data.setTermsAccepted(false);
        data.setUserData(result);
        DataManager.getInstance().saveGlobalData(context);

        AppsFlyerManager.getInstance().setCustomerUserId2(result.getUserId());

        ChannelHelper.getInstance().clearGameInfo();
        super.onSuccess(result);
    }

    /**
     * An entry overwrites any earlier one with the same type. A missing or empty tinfolist yields
     * an empty map, which makes every hasPlatform check false.
     */
    private Map<Integer,ThirdPlatformInfo> parseThirdPlatforms(JSONObject object){
        Map<Integer,ThirdPlatformInfo> map = new HashMap<>();
        JSONArray array = JsonUtils.getJsonArray(object,"tinfolist");
        if(array!=null&&array.length()>0){
            for(int i=0;i<array.length();i++){
                JSONObject obj = array.optJSONObject(i);
                int type = JsonUtils.getInt(obj,"type");
                int flag = JsonUtils.getInt(obj,"flag");
                String un = JsonUtils.getString(obj,"un");
                ThirdPlatformInfo info = new ThirdPlatformInfo(type,flag,un);
                map.put(type,info);
            }
        }
        return map;
    }

    // true only when an entry of the given type exists and reports 1
    private boolean hasPlatform(int type,Map<Integer,ThirdPlatformInfo> map){
        // For example, a type 3 entry whose getPlatformType is not 1 gives false, and so does
        // having no type 3 entry at all.
        if(map!=null&&map.size()>0){
            ThirdPlatformInfo info = map.get(type);
            if(info!=null){
                if(info.getPlatformType()==1) return true;
                else return false;
            }else return false;
        }else return false;
    }

}
