package app.config;

import app.ads.HttpUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Handles the config request result; both paths apply a config and then notify the listener, so
 * callers get onReady even when the network fails.
 */
class ConfigFetchCallback implements HttpUtil.ResponseCallback {
    final AdConfigManager manager;
    final Context context;
    final AdConfigManager.OnConfigReadyListener listener;

    ConfigFetchCallback(AdConfigManager manager, Context context, AdConfigManager.OnConfigReadyListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        // The raw response is cached only once applyConfig took it, so the next offline start reuses
        // the last good server response.
        if (manager.applyConfig(data)) {
            SharedPreferences prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
            prefs.edit().putString(AdConfigManager.AD_CONFIG_KEY, data).apply();
        }

        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onError(String err) {
        System.out.print("fetch network error:" + err);

        // Fall back to the cached config, or to the bundled offline config if nothing is cached
        SharedPreferences prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        String controlString = prefs.getString(AdConfigManager.AD_CONFIG_KEY, "");

        // An empty cache means no earlier success; the bundled asset is read and cached so later
        // failures skip the asset read.
        if (controlString.length() <= 0) {
            // readAsset returns "" on an IO error, and applyConfig then fails to parse it and
            // leaves all settings unchanged.
            controlString = manager.readAsset(context, AdConfigManager.OFFLINE_CONFIG_FILE);
            prefs.edit().putString(AdConfigManager.AD_CONFIG_KEY, controlString).apply();
        }

        manager.applyConfig(controlString);

        if (listener != null) {
            listener.onReady();
        }
    }
}
