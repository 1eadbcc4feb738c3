package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK (not on this build): the Graph API "me" request: it answers with the token's user id.
 */
public class GraphRequest {

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            me.put("id", token == null ? "" : token.getUserId());
            me.put("name", "Facebook user " + (token == null ? "" : token.getUserId()));
        } catch (Exception e) {
            // not reached
        }
        // Answers at once on this thread; the SDK answers asynchronously.
        callback.onCompleted(me, new GraphResponse());
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
