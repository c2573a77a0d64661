// Stand-in for the AdColony SDK's banner view: a click reports onClicked, posted to the main
// looper; a destroyed view reports nothing more.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    private AdColonyAdViewListener listener;

    AdColonyAdView(Context context, AdColonyAdViewListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onClicked(this));
        });
    }

    public void destroy() {
        listener = null;
    }
}
