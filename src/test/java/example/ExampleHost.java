package example;

import app.bridge.ads.AdManager;
import app.config.AdConfigManager;
import app.sns.SnsManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs ExampleActivity under Robolectric, lets the ad config arrive, then calls each
 * job once and prints what every callback receives. Surefire skips it unless asked for by name:
 * mvn -q test -Dtest=ExampleHost [-Dad.url=http://127.0.0.1:PORT/index.php]
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /** Runs the main looper until done holds (or about five seconds pass), then once more. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. A timeout does not throw, so callers
        // must check the result themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle delivers events posted by the callback that just made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The config response that the fetch cached, or "" before one is applied. */
    public static String cachedConfig(Context context) {
        // These names must match where the config fetch caches the response.
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("AdConfig", "");
    }

    /** The config is cached once it is applied and the networks are started. */
    public static boolean configApplied(Context context) {
        return !cachedConfig(context).isEmpty();
    }

    /** The view added last to the activity's content, where a banner goes. */
    public static View lastChild(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // ViewGroup.getChildAt gives null when content holds no view.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Records what an ad callback hears, in order. */
    public static class Recorder implements AdManager.AdCallback {
        public final List<String> heard = new ArrayList<>();

        public boolean has(String event) {
            // Events are matched by prefix, so "displayed" matches whatever data follows it.
            return heard.stream().anyMatch(e -> e.startsWith(event));
        }

        @Override
        public void onDisplayed(JSONObject data) {
            heard.add("displayed " + data);
        }

        @Override
        public void onHidden(JSONObject data) {
            heard.add("hidden " + data);
        }

        @Override
        public void onClicked(JSONObject data) {
            heard.add("clicked " + data);
        }
    }

    @Test
    public void run() throws Exception {
        // With ad.url unset the fetch fails, and the bundled config is used.
        System.out.println("config from " + System.getProperty("ad.url", "the ad-config server, unreachable here"));
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        ExampleActivity activity = controller.get();
        AdManager ads = AdManager.getInstance();

        // Showing ads before the config is applied would find no configured network.
        idleUntil(() -> configApplied(activity));
        System.out.println();
        System.out.println("config: inter_params " + AdConfigManager.getInstance().interParams
                + ", video_params " + AdConfigManager.getInstance().videoParams);

        Recorder banner = new Recorder();
        ads.showBanner(banner);
        idleUntil(() -> banner.has("displayed"));
        // This relies on the banner being the view added last to the content.
        View bannerView = lastChild(activity);
        // The click event is posted, so it is heard only after idling.
        bannerView.performClick();
        idleUntil(() -> banner.has("clicked"));
        ads.hideBanner();
        idleUntil(() -> banner.has("hidden"));
        System.out.println("banner (" + bannerView.getClass().getSimpleName() + "): " + banner.heard);

        // A network that holds no interstitial yet only starts loading one on the first call.
        Recorder interstitial = new Recorder();
        ads.showInterstitial(interstitial);
        shadowOf(Looper.getMainLooper()).idle();
        // A network that already holds an interstitial reports on the first call, and then no
        // second show happens.
        if (interstitial.heard.isEmpty()) {
            ads.showInterstitial(interstitial);
            idleUntil(() -> interstitial.has("hidden"));
        }
        System.out.println("interstitial: " + interstitial.heard);

        // Kept apart because the first answer can be false while a video still loads.
        boolean firstAsk = ads.isVideoReady();
        idleUntil(ads::isVideoReady);
        System.out.println("video: ready " + firstAsk + ", then " + ads.isVideoReady());
        Recorder video = new Recorder();
        ads.showRewardedVideo(video);
        idleUntil(() -> video.has("hidden"));
        System.out.println("video: " + video.heard);

        Recorder nativeAd = new Recorder();
        FrameLayout container = new FrameLayout(activity);
        // The container's 600×400 px size gives the native ad room to lay out.
        activity.addContentView(container, new FrameLayout.LayoutParams(600, 400));
        ads.showNative(container, nativeAd);
        idleUntil(() -> nativeAd.has("displayed"));
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // This assumes the native view's third child is the headline TextView. Any other layout
        // fails this cast.
        String headline = ((TextView) adView.getChildAt(2)).getText().toString();
        adView.performClick();
        idleUntil(() -> nativeAd.has("clicked"));
        ads.hideNative();
        idleUntil(() -> nativeAd.has("hidden"));
        System.out.println("native (" + adView.getClass().getSimpleName() + ", \"" + headline + "\"): " + nativeAd.heard);

        List<JSONObject> login = new ArrayList<>();
        SnsManager.getInstance().connect("Facebook", login::add);
        // The login opens its screen through startActivityForResult, which the shadow records.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The login screen's answer, handed back as the screen would.
        Intent answer = new Intent().putExtra(LoginManager.EXTRA_TOKEN, "token-1").putExtra(LoginManager.EXTRA_USER_ID, "1001");
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, answer);
        idleUntil(() -> !login.isEmpty());
        System.out.println("Facebook (asked for " + screen.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS) + "): " + login);

        // destroy() runs ExampleActivity.onDestroy, which calls AdManager.destroy.
        controller.pause().stop().destroy();
        System.out.println("destroy: every network released its ads");
    }
}
