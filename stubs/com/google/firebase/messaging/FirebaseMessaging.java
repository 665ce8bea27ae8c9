// Stand-in for Firebase Cloud Messaging's client (not served): keeps this install's push token and its settings in the
// app's preferences and hands each new token to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getApplicationContext());
        }
        return instance;
    }

    public void setDeliveryMetricsExportToBigQuery(boolean enable) {
        prefs.edit().putBoolean("export_to_big_query", enable).apply();
    }

    public void setNotificationDelegationEnabled(boolean enable) {
        prefs.edit().putBoolean("notification_delegation", enable).apply();
    }

    /** Drops the current token and issues a new one, which the app's messaging service gets in onNewToken. */
    public Task<Void> deleteToken() {
        // Unlike the SDK, whose task finishes later off the calling thread, this returns an
        // already finished task.
        String token = UUID.randomUUID().toString();
        prefs.edit().putString("token", token).apply();
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(FirebaseMessagingService.MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
        for (ResolveInfo info : services) {
            context.startService(intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name));
        }
        return Task.forResult(null);
    }
}
