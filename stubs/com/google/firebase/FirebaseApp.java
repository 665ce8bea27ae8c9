// Stand-in for Firebase's app holder (not served): finds the application context the other Firebase stand-ins work in.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private FirebaseApp() {}

    /** The running app, as the process's main thread knows it (the SDK gets it from its start-up provider). */
    public static Context getApplicationContext() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (ReflectiveOperationException ignored) {
            // not in an Android process
        }
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }
}
