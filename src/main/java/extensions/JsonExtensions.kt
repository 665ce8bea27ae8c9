package extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** The context of the whole app, for work that outlives the component that starts it. */
fun applicationContext(context: Context): Context = context.applicationContext

/** Registers a receiver without export flags, the form used below API 34. */
fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter): Intent? =
    context.registerReceiver(receiver, filter)
