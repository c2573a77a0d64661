package example;

import app.bridge.ads.AdManager;
import app.sns.SnsManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The host's part, as a game's activity does it: loads the bundled adapters and provider (each
 * registers itself when its class loads), starts the managers, and forwards login results.
 */
public class ExampleActivity extends Activity {
    public static final String APP_KEY = "demo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Class.forName runs each class's static initializer, which is where it registers. A
        // missing class is only printed, so the others still load.
        for (String name : new String[] {"ads.mediation.AdMobAdapter", "ads.mediation.AdColonyAdapter",
                "ads.mediation.AppLovinAdapter", "app.sns.provider.FacebookSns"}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        SnsManager.getInstance().initSns(this);
        AdManager.getInstance().init(this, APP_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SnsManager's login callbacks depend on this forward. Without it the login screen's
        // result never reaches SnsManager.
        SnsManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The ad networks are released before the activity itself is torn down.
        AdManager.getInstance().destroy();
        super.onDestroy();
    }
}
