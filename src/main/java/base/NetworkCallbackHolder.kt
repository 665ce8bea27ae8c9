package base

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** MainActivity's network watch: [listener] hears true when a network with internet comes up, false when one is lost. */
class NetworkCallbackHolder {
    /**
     * Read on each event, so it may be set after the callback is registered; the default drops
     * events.
     */
    var listener: (Boolean) -> Unit = {}

    val request: NetworkRequest =
        NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

    val callback = object : ConnectivityManager.NetworkCallback() {
        // Runs on the connectivity callback's thread, which need not be the main thread.
        override fun onAvailable(network: Network) = listener(true)

        override fun onLost(network: Network) = listener(false)
    }
}
