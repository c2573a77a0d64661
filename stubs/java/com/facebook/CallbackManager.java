// Stand-in for Facebook Login (a sign-in service, not rebuilt): routes an activity result to the
// handler registered for its request code.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    private int requestCode;
    private ResultHandler handler;

    /** Binds the handler for results of one request code; LoginManager.registerCallback calls it. */
    public void register(int requestCode, ResultHandler handler) {
        this.requestCode = requestCode;
        this.handler = handler;
    }

    /** Whether the result was one this manager handles. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (handler == null || requestCode != this.requestCode) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }

    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
