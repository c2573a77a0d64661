/*
 * Drives AdConfigManager.fetch against a per-test LocalServer that answers with a chosen body and
 * status, waits on the main looper for the done callback, then checks the adapters' config fields
 * and the manager's params: name matching, a non-200 code, the posted form and the cached
 * fallback.
 */
package app.config;

import ads.mediation.AdColonyAdapter;
import ads.mediation.AdMobAdapter;
import ads.mediation.AdNetwork;
import example.LocalServer;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static example.ExampleHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    /**
     * This is single-quoted JSON: the Other entry matches neither adapter, Admob appears under
     * both formats, and no video_params are given.
     */
    static final String CONFIG = "{'code':200,'info':{'extra':{'inter_params':{'x':1}},'rations':{"
            + "'banner':[{'nname':'Admob','key':'a1','key2':'a2','key3':'ab','priority':3},{'nname':'Other','key':'o'}],"
            + "'interstitial':[{'nname':'Admob','key':'b1','key3':'ai','priority':2},"
            + "{'nname':'AdColony','key':'c1','key3':'ci','priority':4}]}}}";

    @Rule
    public final LocalServer server = new LocalServer();
    Context context = RuntimeEnvironment.getApplication();
    AdConfigManager manager = new AdConfigManager();
    AdNetwork admob = new AdMobAdapter();
    AdNetwork adcolony = new AdColonyAdapter();

    void fetch(String body) throws Exception {
        server.body = body;
        boolean[] ready = {false};
        // The one-element array lets the lambda flip a flag; idleUntil gives up after about five
        // seconds, so the assert below fails if the callback never ran.
        manager.fetch(context, "key", Arrays.<AdNetwork>asList(admob, adcolony), () -> ready[0] = true);
        idleUntil(() -> ready[0]);
        assertTrue(ready[0]);
    }

    @Test
    public void entriesMatchByNameAndALaterFormatOverwritesTheSharedKeys() throws Exception {
        fetch(CONFIG);

        // The interstitial entry comes after the banner one, so b1 replaces a1 and the missing
        // key2 becomes empty, while per-format fields such as bannerKey3 and the two priorities
        // each keep their own value.
        assertEquals("b1", admob.config.key);
        assertEquals("", admob.config.key2);
        assertEquals("ab", admob.config.bannerKey3);
        assertEquals(3, admob.config.bannerPriority);
        assertEquals(2, admob.config.interstitialPriority);
        assertEquals("c1", adcolony.config.key);
        // AdColony has only an interstitial entry, so its banner priority stays 0.
        assertEquals(0, adcolony.config.bannerPriority);
        assertEquals("{\"x\":1}", manager.interParams.toString());
        // video_params is missing: the default stands in.
        assertEquals("{\"default\":[{\"ItemID\":0,\"Amount\":1}]}", manager.videoParams.toString());
    }

    @Test
    public void aCodeOtherThan200ChangesNothing() throws Exception {
        fetch(CONFIG);
        // Only the code, x and the key differ from the first response, so the unchanged values
        // show this response was not applied.
        fetch(CONFIG.replace("200", "500").replace("'x':1", "'x':2").replace("b1", "b2"));

        assertEquals("b1", admob.config.key);
        assertEquals("{\"x\":1}", manager.interParams.toString());
    }

    @Test
    public void anEmptyCountrySendsCN() throws Exception {
        Locale locale = Locale.getDefault();
        // A language-only locale has an empty country, which the fetch sends as CN.
        Locale.setDefault(new Locale("en"));
        try {
            fetch(CONFIG);
        } finally {
            Locale.setDefault(locale);
        }

        List<String> form = Arrays.asList(server.lastForm.split("&"));
        assertTrue(form.contains("location=CN"));
        assertTrue(form.contains("appkey=key"));
    }

    @Test
    public void aFailedFetchPrefersTheCachedConfigToTheBundledOne() throws Exception {
        // commit writes synchronously, so the cached response is stored before the fetch fails on
        // status 500.
        context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString("AdConfig", CONFIG).commit();
        server.status = 500;
        fetch("");

        // The bundled file would give offline-admob-app.
        assertEquals("b1", admob.config.key);
    }
}
