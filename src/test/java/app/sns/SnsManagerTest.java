package app.sns;

import example.ExampleActivity;
import example.LocalServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnsManagerTest {
    static {
        // The activity also fetches the ad config: no server, so it runs on the bundled one.
        System.setProperty("ad.url", LocalServer.UNREACHABLE);
    }

    final Activity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    final List<JSONObject> results = new ArrayList<>();

    /** Connects to Facebook and hands the login screen's answer back to the activity. */
    void login(int resultCode, Intent answer) {
        SnsManager.getInstance().connect("Facebook", results::add);
        // connect must start the login screen for a result; its intent is needed to hand the
        // answer back and carries the requested permissions.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(screen.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS).contains("email"));
        shadowOf(activity).receiveResult(screen, resultCode, answer);
        // The result reaches SnsManager through the activity's onActivityResult, but the callback
        // is posted to the main looper, so it must be idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookLoginReturnsTokenAndUserId() throws Exception {
        login(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "t").putExtra(LoginManager.EXTRA_USER_ID, "u"));

        assertEquals("{\"Status\":true,\"Token\":\"t\",\"UID\":\"u\"}", results.get(0).toString());
    }

    @Test
    public void cancelAndErrorGiveAnEmptyResult() {
        login(Activity.RESULT_CANCELED, null);
        // RESULT_OK without a token is reported as an error, and like the cancel above it yields
        // an empty object.
        login(Activity.RESULT_OK, new Intent());

        assertEquals("[{}, {}]", results.toString());
    }

    @Test
    public void anUnknownProviderCallsNothingBack() {
        SnsManager.getInstance().connect("Twitter", results::add);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the Facebook provider is loaded by the activity, so for Twitter nothing is started
        // and nothing is called back.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(results.isEmpty());
    }
}
