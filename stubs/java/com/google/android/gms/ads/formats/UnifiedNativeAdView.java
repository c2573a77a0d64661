// Stand-in for Google Mobile Ads: the view a native ad is bound to; a click on it reports
// onAdClicked to the loader's listener, posted to the main looper.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, so a click anywhere on this view counts.
     */
    public void setImageView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setBodyView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        setOnClickListener(v -> {
            if (ad.listener != null) new Handler(Looper.getMainLooper()).post(ad.listener::onAdClicked);
        });
    }
}
