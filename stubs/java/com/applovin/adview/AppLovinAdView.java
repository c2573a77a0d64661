// Stand-in for the AppLovin SDK's banner view: a load fills; the ad reports displayed when the
// view is attached to a window, hidden when it is detached, and a click, each posted to the main
// looper. A destroyed view reports nothing more.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAd ad;

    /**
     * The sdk and size arguments are ignored here, whereas the real view uses the size to choose
     * the ad's format.
     */
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        setOnClickListener(v -> {
            AppLovinAd shown = ad;
            if (shown != null && clickListener != null) main.post(() -> clickListener.adClicked(shown));
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void loadNextAd() {
        AppLovinAd next = new AppLovinAd();
        main.post(() -> {
            ad = next;
            if (loadListener != null) loadListener.adReceived(next);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLovinAd shown = ad;
        if (shown != null && displayListener != null) main.post(() -> displayListener.adDisplayed(shown));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLovinAd shown = ad;
        if (shown != null && displayListener != null) main.post(() -> displayListener.adHidden(shown));
    }

    public void destroy() {
        ad = null;
    }
}
