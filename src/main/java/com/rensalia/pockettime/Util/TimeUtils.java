// Date strings the screens read at fixed offsets.
package com.rensalia.pockettime.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    private static int count;

    /** Today as "yyyyMMdd", then the time of day to the millisecond and a call counter, so no two IDs are equal. */
    public static synchronized String createID() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + (count++);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today as "yyyy-MM-dd": month at [5,7), day at [8,10). */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
