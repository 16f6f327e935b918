/*
 * Starts the given activity class from the given context with a bare intent.
 */
package com.rensalia.pockettime.Util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {
    public static void skipActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
