package ui

import com.quatanix.presenter.MainActivity

/** 1: run on the UI thread 300 ms after MainActivity starts: loads the layout's web page. */
class ActivityRunnable(val activity: MainActivity, val where: Int) : Runnable {
    /**
     * Rebuilds the web view, so it must be posted to the UI thread.
     */
    override fun run() = activity.recreateWebView()
}
