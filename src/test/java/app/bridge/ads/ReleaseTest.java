/*
 * Checks that destroying the host activity releases the banner it showed. After pause, stop and
 * destroy, a click on the banner view the test still holds must not reach the recorder. The
 * bundled config is used, so no server is needed.
 */
package app.bridge.ads;

import example.ExampleActivity;
import example.ExampleHost.Recorder;
import example.LocalServer;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static example.ExampleHost.configApplied;
import static example.ExampleHost.idleUntil;
import static example.ExampleHost.lastChild;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Its own class, so the released adapters serve no other test (surefire forks a JVM per class). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    @Test
    public void destroyingTheActivityReleasesTheAds() throws Exception {
        System.setProperty("ad.url", LocalServer.UNREACHABLE);
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        idleUntil(() -> configApplied(controller.get()));
        Recorder banner = new Recorder();
        AdManager.getInstance().showBanner(banner);
        idleUntil(() -> banner.has("displayed"));
        View view = lastChild(controller.get());

        // Driving the full lifecycle through destroy is what must release the ads; the test sees
        // only the effect on clicks.
        controller.pause().stop().destroy();
        view.performClick();
        // Draining the looper gives any posted click event a chance to arrive before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(banner.has("clicked"));
    }
}
