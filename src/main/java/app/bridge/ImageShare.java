package app.bridge;

import android.view.View;
import android.view.ViewGroup;

public class ImageShare {

    /**
     * Detaches the view from its parent, if it has one, so it can be added to another layout.
     */
    public static void removeFromParent(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
