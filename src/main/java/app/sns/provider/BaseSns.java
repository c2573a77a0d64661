/*
 * Base provider whose hooks do nothing. Subclasses override getName, connect and onActivityResult,
 * and use the activity, callback and debug fields held here.
 */
package app.sns.provider;

import app.sns.SnsManager;

import android.app.Activity;
import android.content.Intent;

public class BaseSns {
    protected static final String TAG = "SNSManager";

    protected Activity activity;
    /**
     * Public so that a separate login callback class can deliver results through it; subclasses
     * set it in connect.
     */
    public SnsManager.SnsCallback callback;
    protected boolean debug = false;

    public void setDebug(boolean enable) {
        this.debug = enable;
    }

    public void setActivity(Activity context) {
        this.activity = context;
    }

    public String getName() {
        return "Base";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public  void connect(SnsManager.SnsCallback callback) {

    }
}
