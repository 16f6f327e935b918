// The application: hands its context to the stores and to YYSDK's toasts.
package com.rensalia.pockettime.AD;

import android.app.Application;
import android.content.Context;

import com.youyi.yyviewsdklibrary.YYSDK;

public class MyApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        YYSDK.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
