// Stand-in for Facebook Login (a sign-in service, not rebuilt): login opens the login screen with
// startActivityForResult, and the screen's result, forwarded to the CallbackManager, becomes a
// callback event posted to the main looper. No Facebook server is reached.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 0xFB01;
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    /** The extras of the login screen's RESULT_OK intent. */
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            Handler main = new Handler(Looper.getMainLooper());
            String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
            if (resultCode == Activity.RESULT_CANCELED) {
                main.post(callback::onCancel);
            } else if (resultCode == Activity.RESULT_OK && token != null) {
                LoginResult result = new LoginResult(new AccessToken(token, data.getStringExtra(EXTRA_USER_ID)));
                main.post(() -> callback.onSuccess(result));
            } else {
                main.post(() -> callback.onError(new FacebookException("login returned no access token")));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
