/*
 * Contract with init taking a game id and cpOrderNo, setApplication for the Application, and login
 * by role id and name returning RyUserData. It also covers product queries, role info collection,
 * doZF with a ZFConfig and consume checks.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;

public interface IRyGameClient {

    void init(String gameId, String cpOrderNo, SimpleCallback<Void> callback);

    void setApplication(Application application);

    void login(String roleId, String roleName, Callback<RyUserData> callback);

    void queryProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback);

    void collectRoleInfo(CollectInfo roleInfo);

    void doZF(Activity activity, ZFConfig zfConfig);

    void checkConsumeRecord(Context context, SimpleCallback<Void> callback);

}
