// Stand-in for the billing and sign-in service: nothing is bought here, so every user is a
// non-member, and no sign-in is asked for before the membership screen opens.
package com.rensalia.pockettime.wxapi;

import android.content.Context;

public class YYPaySDK {
    private static final YYPaySDK INSTANCE = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return INSTANCE;
    }

    public static boolean getVip(Context context) {
        return false;
    }

    /** True when a sign-in had to be asked for first; the stand-in never asks. */
    public boolean checkLogin(Context context) {
        return false;
    }
}
