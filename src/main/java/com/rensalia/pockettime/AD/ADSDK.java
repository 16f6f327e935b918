// Stand-in for the ad service: no ad network is reached and no ad is shown. showAD reports at once
// to its listener that no ad was played; mIsGDT stays false, so every ad gate of the app stays on.
package com.rensalia.pockettime.AD;

import android.content.Context;

public class ADSDK {
    public interface OnADFinishListener {
        void result(boolean isSuc);
    }

    public static boolean mIsGDT = false;

    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Context context, boolean isVideo, OnADFinishListener listener) {
        listener.result(false);
    }
}
