/*
 * Turns a Facebook login outcome into JSON for the callback that FacebookSns stored in connect.
 * Success sends Status true plus Token and UID. Cancel and error both send an empty object, so
 * callers recognise a failed login by the missing Status.
 */
package app.sns.provider;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final FacebookSns sns;

    FacebookLoginCallback(FacebookSns sns) {
        this.sns = sns;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (this.sns.debug) {
            Log.i(BaseSns.TAG, "[Facebook] onSuccess");
        }

        JSONObject data = new JSONObject();
        try {
            data.put("Status", true);

            // With a null result, only Status is sent.
            if (loginResult != null) {
                AccessToken accessToken = loginResult.getAccessToken();
                data.put("Token", accessToken.getToken());
                data.put("UID", accessToken.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.sns.debug) {
            Log.i(BaseSns.TAG, "[Facebook] onSuccess : " + data.toString());
        }

        // The callback is null if connect never ran, and the result is then dropped.
        if (this.sns.callback != null) {
            this.sns.callback.onResult(data);
        }
    }

    @Override
    public void onCancel() {
        if (this.sns.debug) {
            Log.i(BaseSns.TAG, "[Facebook] onCancel");
        }

        if (this.sns.callback != null) {
            this.sns.callback.onResult(new JSONObject());
        }
    }

    @Override
    public void onError(FacebookException e) {
        if (this.sns.debug) {
            Log.i(BaseSns.TAG, "[Facebook] onError: " + e.toString());
        }

        if (this.sns.callback != null) {
            this.sns.callback.onResult(new JSONObject());
        }
    }
}
