/*
 * Facebook login provider. setActivity creates a CallbackManager and registers
 * FacebookLoginCallback with LoginManager. connect stores the callback and starts a
 * read-permission login. onActivityResult feeds the result into the CallbackManager, which calls
 * back into FacebookLoginCallback. The static block registers an instance with SnsManager when the
 * class loads, so the class has to be loaded before initSns.
 */
package app.sns.provider;

import app.sns.SnsManager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FacebookSns extends BaseSns {
    private CallbackManager callbackManager;
    private static final String NAME = "Facebook";

    /**
     * Empty until setActivity runs, so a connect made earlier asks for no permissions and has no
     * activity.
     */
    private List<String> permissions = Collections.emptyList();

    @Override
    public void setActivity(Activity context) {
        super.setActivity(context);

        if (this.debug) {
            Log.i(TAG, "[Facebook] initSNS");
        }

        // Every setActivity call makes a new manager and registers it again with the shared
        // LoginManager.
        this.callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(
                this.callbackManager,
                new FacebookLoginCallback(this)
        );

        this.permissions = Arrays.asList("email", "public_profile");
    }

    @Override
    public void connect(SnsManager.SnsCallback snsCallback) {
        if (debug) {
            Log.i(TAG, "[Facebook] connect");
        }
        this.callback = snsCallback;

        LoginManager.getInstance().logInWithReadPermissions(this.activity, this.permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (debug) {
            Log.i(TAG, "[Facebook] onActivityResult");
        }

        // Null before setActivity, and results arriving then are dropped.
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    // Registers itself with the manager when the class is loaded
    static {
        SnsManager.getInstance().addSns(new FacebookSns());
    }
}
