package device

import android.content.Context
import android.provider.Settings

/** This device's id (ANDROID_ID), as the backend and the check-user URL know it. */
fun deviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
