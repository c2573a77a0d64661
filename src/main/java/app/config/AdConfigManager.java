/*
 * Fetches ad settings from a server and applies them to the ad networks the app supplies. fetch
 * stores the network list and posts the app key and the device country. ConfigFetchCallback then
 * passes the response, a cached copy or the bundled asset from readAsset to applyConfig.
 * applyConfig fills videoParams and interParams and writes each network's keys and priorities into
 * the shared AdNetwork objects. fetch must run before applyConfig, because applyConfig iterates
 * the list that fetch stores.
 */
package app.config;

import app.ads.HttpUtil;
import ads.mediation.AdNetwork;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {
    /**
     * Default endpoint, used by fetch unless the ad.url system property is set.
     */
    private static final String AD_URL = "https://adserver.example/index.php";
    /**
     * SharedPreferences key under "cache" holding the raw JSON text that the callback last stored.
     */
    static final String AD_CONFIG_KEY = "AdConfig";
    /**
     * Asset read when the cache holds nothing, so the first offline start still has a config.
     */
    static final String OFFLINE_CONFIG_FILE = "offlineConfig.json";

    /**
     * Created lazily by the first getInstance call and returned on every later call.
     */
    private static AdConfigManager instance;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Set by fetch; applyConfig changes these objects in place rather than building new ones.
     */
    private List<AdNetwork> rations;

    /**
     * Both stay null until a code 200 response is applied; then each holds the server object or
     * the built-in default.
     */
    public JSONObject videoParams;
    public JSONObject interParams;

    public AdConfigManager() {
        this.videoParams = null;
        this.interParams = null;
    }

    /**
     * Builds {"default":{"Type":1,"Param":2}}; returns null only if building the JSON throws.
     */
    private JSONObject defaultInterParams() {
        try {
            JSONObject ret = new JSONObject();
            JSONObject item = new JSONObject();
            item.put("Type", 1);
            item.put("Param", 2);
            ret.put("default", item);
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds {"default":[{"ItemID":0,"Amount":1}]}, an array under "default", unlike the
     * interstitial default, which maps to a single object.
     */
    private JSONObject defaultVideoParams() {
        try {
            JSONObject item = new JSONObject();
            item.put("ItemID", 0);
            item.put("Amount", 1);

            JSONArray items = new JSONArray();
            items.put(item);

            JSONObject ret = new JSONObject();
            ret.put("default", items);
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For example "US" for an en_US locale; a language-only locale such as "en" gives "", which
     * fetch replaces.
     */
    private String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The listener's onReady, fired by ConfigFetchCallback on both success and error, is the
     * signal that applyConfig has run.
     */
    public void fetch(Context context, String appKeyId, List<AdNetwork> rations, OnConfigReadyListener listener) {
        this.rations = rations;

        String code = getCountryCode();
        // An empty country falls back to "CN", so location is never sent blank.
        if (code == null || code.length() <= 0) {
            code = "CN";
        }

        // appkey and location change per call; the other form fields are fixed.
        Map<String, String> params = new HashMap<>();
        params.put("m", "Api");
        params.put("c", "Index");
        params.put("a", "index");
        params.put("appkey", appKeyId);
        params.put("location", code);
        params.put("sdkver", "1.0.5");
        params.put("platform", "2");

        // The callback both applies and caches the response; the listener fires only after that.
        // The ad.url setting, read at each fetch, points the fetch at another server.
        HttpUtil.post(System.getProperty("ad.url", AD_URL), params, "UTF-8", new ConfigFetchCallback(this, context, listener));
    }

    // Parses the server response and copies each network's keys and priorities per ad type; true
    // when a code 200 config was applied whole
    final boolean applyConfig(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "code" throws and ends in false. Any code other than 200 returns false
            // without touching any field.
            final int code = jsonObject.getInt("code");
            if (code == 200) {
                // info, extra and rations are required. If rations is missing, the exception comes
                // after interParams and videoParams were already replaced, so those changes remain
                // while false is returned.
                JSONObject info = jsonObject.getJSONObject("info");
                JSONObject extra = info.getJSONObject("extra");
                // optJSONObject gives null when the key is absent or is not an object, and either
                // case selects the default.
                this.interParams = extra.optJSONObject("inter_params");
                if (this.interParams == null) {
                    this.interParams = defaultInterParams();
                    System.out.print("插屏使用默认数据"+ this.interParams);
                }

                this.videoParams = extra.optJSONObject("video_params");
                if (this.videoParams == null) {
                    this.videoParams = defaultVideoParams();
                    System.out.print("视频使用默认数据"+ this.videoParams);
                }

                // Each section below is optional. For every entry, each network whose getName
                // equals "nname" gets key, key2, that type's key3 and its priority; optString
                // gives "" and optInt gives 0 when a field is absent. key and key2 are shared
                // across types, so the last matching section wins: a network listed under both
                // banner and video keeps the video keys.
                JSONObject jsonRation = info.getJSONObject("rations");

                JSONArray bannerArray;
                // An entry without "nname" makes getString throw, which stops the rest of the
                // parse with false. Earlier matches stay applied, and networks never named keep
                // their old values.
                if ((bannerArray = jsonRation.optJSONArray("banner")) != null) {
                    for (int i = 0; i < bannerArray.length(); i++) {
                        for (int j = 0; j < rations.size(); j++) {
                            final AdNetwork item = rations.get(j);
                            if (bannerArray.getJSONObject(i).getString("nname").equals(item.getName())) {
                                item.config.key = bannerArray.getJSONObject(i).optString("key");
                                item.config.key2 = bannerArray.getJSONObject(i).optString("key2");
                                item.config.bannerKey3 = bannerArray.getJSONObject(i).optString("key3");
                                item.config.bannerPriority = bannerArray.getJSONObject(i).optInt("priority");
                            }
                        }
                    }
                }

                JSONArray interstitialArray;
                // Same matching as banner, filling the interstitial key3 and priority.
                if ((interstitialArray = jsonRation.optJSONArray("interstitial")) != null) {
                    for (int i = 0; i < interstitialArray.length(); i++) {
                        for (int j = 0; j < rations.size(); j++) {
                            final AdNetwork item = rations.get(j);
                            if (interstitialArray.getJSONObject(i).getString("nname").equals(item.getName())) {
                                item.config.key = interstitialArray.getJSONObject(i).optString("key");
                                item.config.key2 = interstitialArray.getJSONObject(i).optString("key2");
                                item.config.interstitialKey3 = interstitialArray.getJSONObject(i).optString("key3");
                                item.config.interstitialPriority = interstitialArray.getJSONObject(i).optInt("priority");
                            }
                        }
                    }
                }

                JSONArray videoArray;
                // Same matching, filling the video key3 and priority.
                if ((videoArray = jsonRation.optJSONArray("video")) != null) {
                    for (int i = 0; i < videoArray.length(); i++) {
                        for (int j = 0; j < rations.size(); j++) {
                            final AdNetwork item = rations.get(j);
                            if (videoArray.getJSONObject(i).getString("nname").equals(item.getName())) {
                                item.config.key = videoArray.getJSONObject(i).optString("key");
                                item.config.key2 = videoArray.getJSONObject(i).optString("key2");
                                item.config.videoKey3 = videoArray.getJSONObject(i).optString("key3");
                                item.config.videoPriority = videoArray.getJSONObject(i).optInt("priority");
                            }
                        }
                    }
                }

                JSONArray nativeArray;
                // Same matching, filling the native key3 and priority.
                if ((nativeArray = jsonRation.optJSONArray("native")) != null) {
                    for (int i = 0; i < nativeArray.length(); i++) {
                        for (int j = 0; j < rations.size(); j++) {
                            final AdNetwork item = rations.get(j);
                            if (nativeArray.getJSONObject(i).getString("nname").equals(item.getName())) {
                                item.config.key = nativeArray.getJSONObject(i).optString("key");
                                item.config.key2 = nativeArray.getJSONObject(i).optString("key2");
                                item.config.nativeKey3 = nativeArray.getJSONObject(i).optString("key3");
                                item.config.nativePriority = nativeArray.getJSONObject(i).optInt("priority");
                            }
                        }
                    }
                }

                JSONArray floatArray;
                // Same matching, filling the float key3 and priority.
                if ((floatArray = jsonRation.optJSONArray("float")) != null) {
                    for (int i = 0; i < floatArray.length(); i++) {
                        for (int j = 0; j < rations.size(); j++) {
                            final AdNetwork item = rations.get(j);
                            if (floatArray.getJSONObject(i).getString("nname").equals(item.getName())) {
                                item.config.key = floatArray.getJSONObject(i).optString("key");
                                item.config.key2 = floatArray.getJSONObject(i).optString("key2");
                                item.config.floatKey3 = floatArray.getJSONObject(i).optString("key3");
                                item.config.floatPriority = floatArray.getJSONObject(i).optInt("priority");
                            }
                        }
                    }
                }
            }
            // Reaches here only if every section parsed, so true means the whole code 200 config
            // was applied.
            return code == 200;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Joins the lines with no separator. For JSON this only drops line breaks, which count as
     * whitespace there.
     */
    final String readAsset(Context context, String file) {
        StringBuilder text = new StringBuilder();

        AssetManager assets = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(file)))) {

            String line;

            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a missing or unreadable asset this returns "", so the following applyConfig fails
            // to parse and returns false.
            return "";
        }

        return text.toString();
    }

    /**
     * Called once per fetch after the response or fallback is handled, even when applyConfig
     * returned false.
     */
    public interface OnConfigReadyListener {
        void onReady();
    }
}
