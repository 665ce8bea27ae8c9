package app.presenter

import android.content.Intent
import android.provider.Settings

/** The mobile network's access point (APN) settings, opened from the main screen. */
class LaunchIntent : Intent(Settings.ACTION_APN_SETTINGS)
