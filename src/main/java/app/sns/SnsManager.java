/*
 * Keeps the app's login providers, to which it sends the activity, connect requests and activity
 * results. Providers add themselves through addSns, as FacebookSns does in its static block.
 * initSns hands each provider the activity. connect starts a login on the provider whose name
 * matches, and onActivityResult passes results to every provider. initSns has to run before
 * connect, since providers use the activity to log in.
 */
package app.sns;

import app.sns.provider.BaseSns;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SnsManager {
    private static final String TAG = "SNSManager";

    private static SnsManager instance;
    /**
     * Gates only this class's logging; providers keep separate debug flags that setDebug leaves
     * alone.
     */
    private boolean debug = false;

    public static SnsManager getInstance() {

        if(instance == null) {
            instance = new SnsManager();
            // The list exists only after getInstance, which is why addSns is always reached
            // through it.
            instance.snsList = new ArrayList<>();
        }

        return instance;
    }

    private List<BaseSns> snsList;

    public void addSns(BaseSns sns) {
        snsList.add(sns);
    }

    public void setDebug(boolean enable) {
        this.debug = enable;
    }

    public void initSns(Activity activity) {
        if (this.debug) {
            Log.i(TAG, "initSNS");
        }

        for (BaseSns sns : snsList) {
            sns.setActivity(activity);
        }
    }

    public void connect(String name, SnsCallback callback) {
        if (this.debug) {
            Log.i(TAG, "connect");
        }

        for (BaseSns sns : snsList) {
            // Every provider with that name is connected, so a provider registered twice starts
            // two logins.
            if (sns.getName().equals(name)) {
                sns.connect(callback);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.debug) {
            Log.i(TAG, "onActivityResult");
        }

        // Every provider receives every result, whatever the request code, and each decides
        // whether the result concerns it.
        for (BaseSns sns : snsList) {
            sns.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface SnsCallback {
        void onResult(JSONObject data);
    }
}
