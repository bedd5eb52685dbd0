// Stand-in for the finestartist utils' context holder: keeps the application context.
package com.thefinestartist;

import android.content.Context;

public class Base {
    private static Context context;

    public static void initialize(Context context) {
        Base.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Base.initialize(Context) was not called");
        }
        return context;
    }
}
