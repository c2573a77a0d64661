// Stand-in for Google Mobile Ads' banner view: every load fills, and a click opens the ad. Events
// are posted to the main looper, as the real SDK delivers them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) main.post(listener::onAdOpened);
        });
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Size and unit ID are not checked here, while the SDK throws without them.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) main.post(listener::onAdLoaded);
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        listener = null;
    }
}
