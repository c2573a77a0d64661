/*
 * Robolectric tests that start ExampleActivity against a local config server, wait on the main
 * looper until the served config is cached, then drive AdManager's banner, interstitial, rewarded
 * and native shows and check the events each Recorder hears. config builds a response that ranks
 * one network above the others for every format, so each loop iteration changes which adapter
 * AdManager.first picks. The AdManager singleton lives for the whole JVM, so the adapters
 * registered when their classes loaded serve every start.
 */
package app.bridge.ads;

import ads.mediation.AdColonyAdapter;
import ads.mediation.AdMobAdapter;
import ads.mediation.AdNetwork;
import ads.mediation.AppLovinAdapter;
import app.config.AdConfigManager;
import example.ExampleActivity;
import example.ExampleHost.Recorder;
import example.LocalServer;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static example.ExampleHost.cachedConfig;
import static example.ExampleHost.configApplied;
import static example.ExampleHost.idleUntil;
import static example.ExampleHost.lastChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * These names appear as the config's nname values and are checked against each adapter's
     * getName.
     */
    static final String[] NAMES = {"Admob", "AdColony", "AppLovin"};
    /** The view each network's banner is, by NAMES. */
    static final String[] BANNERS = {"AdView", "AdColonyAdView", "AppLovinAdView"};

    @Rule
    public final LocalServer server = new LocalServer();

    /** Every format ranks top first (null: no network ranked), each network with its own keys. */
    static String config(String top) throws JSONException {
        JSONObject rations = new JSONObject();
        for (String format : new String[] {"banner", "interstitial", "video", "native"}) {
            JSONArray entries = new JSONArray();
            for (String name : NAMES) {
                // With top "AppLovin", every format lists Admob and AdColony at priority 1 and
                // AppLovin at 2. With null all three get 0, which AdManager.first treats as not
                // configured.
                entries.put(new JSONObject().put("nname", name).put("key", name + "-app")
                        .put("key3", name + "-" + format).put("priority", top == null ? 0 : name.equals(top) ? 2 : 1));
            }
            rations.put(format, entries);
        }
        // The first test reads this back through AdConfigManager.interParams as {"default":5}.
        JSONObject extra = new JSONObject().put("inter_params", new JSONObject().put("default", 5));
        return new JSONObject().put("code", 200)
                .put("info", new JSONObject().put("extra", extra).put("rations", rations)).toString();
    }

    /** The host's activity, once the config it fetched is applied. */
    Activity start(String config) throws Exception {
        server.body = config;
        Activity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // The wait ends only when the cache equals this exact body, so a cache left by an earlier
        // start with a different ranking is not mistaken for the new one.
        idleUntil(() -> config.equals(cachedConfig(activity)));
        return activity;
    }

    @Test
    public void configFromServerIsAppliedCachedAndStartsTheNetworks() throws Exception {
        String config = config("AppLovin");
        Activity activity = start(config);

        // The fetch must post the app key as a form field named appkey.
        assertTrue(server.lastForm.contains("appkey=" + ExampleActivity.APP_KEY));
        assertEquals(config, cachedConfig(activity));
        for (AdNetwork network : AdManager.getInstance().networks) {
            assertEquals(network.getName() + "-app", network.config.key);
            assertEquals(network.getName() + "-video", network.config.videoKey3);
            assertEquals(network.getName().equals("AppLovin") ? 2 : 1, network.config.bannerPriority);
        }
        assertEquals("{\"default\":5}", AdConfigManager.getInstance().interParams.toString());
        // Started with the served key, the top video network loads a video.
        idleUntil(AdManager.getInstance()::isVideoReady);
        assertTrue(AdManager.getInstance().isVideoReady());
    }

    @Test
    public void offlineConfigComesFromTheBundledFile() throws Exception {
        // Pointing the config URL at an unreachable address forces the bundled-file fallback; the
        // system property stays set for the rest of this JVM.
        System.setProperty("ad.url", LocalServer.UNREACHABLE);
        Activity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idleUntil(() -> configApplied(activity));

        assertTrue(cachedConfig(activity).contains("offline-admob-app"));
        for (AdNetwork network : AdManager.getInstance().networks) {
            // The bundled file's keys all begin with offline-, which sets them apart from served
            // keys.
            assertTrue(network.config.key.startsWith("offline-"));
        }
        idleUntil(AdManager.getInstance()::isVideoReady);
        assertTrue(AdManager.getInstance().isVideoReady());
    }

    @Test
    public void bannerShowsOnTheTopNetworkAtTheBottom() throws Exception {
        for (int i = 0; i < NAMES.length; i++) {
            Activity activity = start(config(NAMES[i]));
            Recorder banner = new Recorder();
            AdManager.getInstance().showBanner(banner);
            // Waiting on displayed covers a show that only starts a load, where the banner appears
            // once the load fills.
            idleUntil(() -> banner.has("displayed"));

            View view = lastChild(activity);
            assertEquals(BANNERS[i], view.getClass().getSimpleName());
            // Masking with BOTTOM accepts any horizontal gravity combined with it, such as
            // AppLovin's BOTTOM | CENTER_HORIZONTAL.
            assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity & Gravity.BOTTOM);
            view.performClick();
            idleUntil(() -> banner.has("clicked"));
            AdManager.getInstance().hideBanner();
            idleUntil(() -> banner.has("hidden"));

            // A hidden banner must be detached, not just made invisible.
            assertNull(view.getParent());
            // The recorder must hear exactly these three events, in order, each with an empty
            // payload; any extra event fails the comparison.
            assertEquals(NAMES[i], Arrays.asList("displayed {}", "clicked {}", "hidden {}"), banner.heard);
        }
    }

    @Test
    public void interstitialShowsOnTheTopNetworkAndTheNextOneLoads() throws Exception {
        for (String name : NAMES) {
            start(config(name));
            // A network that holds no interstitial yet only starts loading one.
            Recorder first = new Recorder();
            AdManager.getInstance().showInterstitial(first);
            // Draining the looper lets a show that played at once report displayed before the
            // check for whether a load was needed first.
            shadowOf(Looper.getMainLooper()).idle();
            // Nothing heard means the first show only started a load, and the retry counts on that
            // load having finished during the idle.
            if (first.heard.isEmpty()) {
                AdManager.getInstance().showInterstitial(first);
                idleUntil(() -> first.has("hidden"));
            }
            Recorder next = new Recorder();
            AdManager.getInstance().showInterstitial(next);
            // This show relies on the load started when the previous ad closed.
            idleUntil(() -> next.has("hidden"));

            assertEquals(name, Arrays.asList("displayed {}", "hidden {}"), first.heard);
            // The second ad must give the same displayed-then-hidden sequence as the first.
            assertEquals(name, first.heard, next.heard);
        }
    }

    @Test
    public void rewardedVideoReportsTheRewardAndTheNextOneLoads() throws Exception {
        Activity activity = null;
        // AdColony runs last, so the checks that follow act on its adapter, which stays
        // top-ranked.
        for (String name : new String[] {"Admob", "AppLovin", "AdColony"}) {
            activity = start(config(name));
            idleUntil(AdManager.getInstance()::isVideoReady);
            Recorder video = new Recorder();
            AdManager.getInstance().showRewardedVideo(video);
            idleUntil(() -> video.has("hidden"));

            // The hidden payload carries Status true once the SDK has reported a successful
            // reward.
            assertEquals(name, Arrays.asList("displayed {}", "hidden {\"Status\":true}"), video.heard);
            idleUntil(AdManager.getInstance()::isVideoReady);
            assertTrue(name, AdManager.getInstance().isVideoReady());
        }

        // AdColony closed before its SDK reports a reward: the earlier reward doesn't carry over.
        // With its video zone left out of the SDK's setup, the reload after that isn't filled.
        AdColony.setRewardListener(null);
        AdColony.configure(activity, new AdColonyAppOptions(), "AdColony-app");
        Recorder skipped = new Recorder();
        AdManager.getInstance().showRewardedVideo(skipped);
        idleUntil(() -> skipped.has("hidden"));
        // Index 1 is the hidden event, which follows displayed at index 0.
        assertEquals("hidden {\"Status\":false}", skipped.heard.get(1));

        // A video asked for then starts a new load instead of showing the used one again.
        AdColony.configure(activity, new AdColonyAppOptions(), "AdColony-app", "AdColony-video");
        Recorder again = new Recorder();
        AdManager.getInstance().showRewardedVideo(again);
        shadowOf(Looper.getMainLooper()).idle();
        // The second call finds the video loaded by the first call and plays it.
        AdManager.getInstance().showRewardedVideo(again);
        idleUntil(() -> again.has("hidden"));
        assertEquals(Arrays.asList("displayed {}", "hidden {\"Status\":true}"), again.heard);
    }

    @Test
    public void nativeAdFillsTheContainer() throws Exception {
        Activity activity = start(config("Admob"));
        FrameLayout container = new FrameLayout(activity);
        // The container is attached with a fixed size so the native view is laid out inside the
        // activity.
        activity.addContentView(container, new FrameLayout.LayoutParams(600, 400));
        Recorder nativeAd = new Recorder();
        AdManager.getInstance().showNative(container, nativeAd);
        idleUntil(() -> nativeAd.has("displayed"));

        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // Children 0 and 2 of the native layout must be an image with a drawable and a non-empty
        // text.
        assertTrue(((ImageView) adView.getChildAt(0)).getDrawable() != null);
        assertFalse(((TextView) adView.getChildAt(2)).getText().toString().isEmpty());
        adView.performClick();
        idleUntil(() -> nativeAd.has("clicked"));
        AdManager.getInstance().hideNative();
        idleUntil(() -> nativeAd.has("hidden"));

        assertEquals(Arrays.asList("displayed {}", "clicked {}", "hidden {}"), nativeAd.heard);
        // Hiding must take the native view out of the container, leaving it empty.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aFormatNoNetworkRanksShowsNothing() throws Exception {
        start(config(null));
        Recorder recorder = new Recorder();
        AdManager.getInstance().showBanner(recorder);
        AdManager.getInstance().showInterstitial(recorder);
        AdManager.getInstance().showRewardedVideo(recorder);
        // The looper is drained so any event posted asynchronously would reach the recorder before
        // the empty check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.heard.isEmpty());
        // With every priority at 0, first returns null and isVideoReady is false without asking
        // any adapter.
        assertFalse(AdManager.getInstance().isVideoReady());
    }

    @Test
    public void aNetworkWithNoAppIdStaysUninitializedAndLoadsNothing() throws Exception {
        // These adapters never receive a fetched config, so config.key stays null while their unit
        // ids are set.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (AdNetwork network : new AdNetwork[] {new AdMobAdapter(), new AdColonyAdapter(), new AppLovinAdapter()}) {
            network.config.bannerKey3 = "banner";
            network.config.videoKey3 = "video";
            // For AppLovin, initialize returns before creating the SDK, so initialized stays
            // false.
            network.initialize(activity);
            Recorder banner = new Recorder();
            network.showBanner(banner);
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(network.getName(), banner.heard.isEmpty());
            // An uninitialized adapter must report no video ready and load nothing.
            assertFalse(network.getName(), network.isVideoReady());
        }
    }
}
