/*
 * Turns observed values into actions on the hosting activity, with the integer `where` choosing
 * the behaviour when the handler is created. For `where` 0 through 16 the value is treated as a
 * one-shot `Event` and dispatched by `handle`. Any other `where` treats the value as a
 * `ConfigList` and builds the activity's content view from it. Most branches check
 * `hasBeenHandled` and then `consume()` first, so an event is acted on once even when several
 * observers see it. They then act only through the activity's view models, bindings and system
 * services.
 */
package app.presenter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import event.Event
import model.ConfigList
import app.prefs.LimiterSettings
import messaging.ServiceMessage as ServiceCommand
import app.session.UserSession
import toast.ToastHelper
import viewmodel.ConnectionViewModel
import viewmodel.MessageData as DialogMessage
import com.quatanix.presenter.MainActivity
import com.quatanix.presenter.WebViewActivity
import com.quatanix.presenter.services.LimiterAndroidService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.jenetconexao.pro.R
import com.jenetconexao.pro.databinding.ActivityMainBinding
import com.jenetconexao.pro.databinding.LayoutWebviewBinding
import org.koin.android.ext.android.get

class ActivityEventHandler(val activity: MainActivity, val where: Int): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The range 0..16 must match the cases in `handle`; its `else` case covers 15 and 16. Any
        // value outside the range falls to the layout setup below.
        if (where in 0..16) {
            handle(p1 as Event<*>?)
        } else {
            val config = p1 as ConfigList?
            val layouts = config?.get("APP_LAYOUT_WEBVIEW_ENABLED")?.value == true
            if (!layouts) {
                // The config fragment is added only when the web-view layout is off. `commit()`
                // only schedules the transaction, so it runs after `setContentView` below has
                // supplied `R.id.container`.
                activity.supportFragmentManager.beginTransaction().apply {
                    replace(R.id.container, ConfigFragment(), "config")
                    commit()
                }
            }
            activity.apply {
                val view: View? =
                    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW) || !layouts) {
                        ActivityMainBinding.inflate(layoutInflater).let {
                            primaryWebHolder = it
                            it.strings = stringsViewModel
                            it.config = configViewModel
                            it.service = serviceViewModel
                            it.state = configStateViewModel
                            it.settings = appSettings
                            // Setting the lifecycle owner lets the binding observe the LiveData in
                            // the view models just assigned.
                            it.lifecycleOwner = this
                        }
                        // Only one of the two holders is set on each path, so code that uses
                        // `primaryWebHolder` finds it null when the web-view layout was chosen.
                        primaryWebHolder?.root
                    } else {
                        LayoutWebviewBinding.inflate(layoutInflater).let {
                            secondaryWebHolder = it
                            it.strings = stringsViewModel
                            it.config = configViewModel
                            it.service = serviceViewModel
                            it.state = configStateViewModel
                            it.settings = appSettings
                            it.lifecycleOwner = this
                        }
                        secondaryWebHolder?.root
                    }
                setContentView(view)
                // This runs after the content view exists, so bindings observing the config state
                // are in place when it starts.
                configStateViewModel.initialize()
            }
        }
    }

    private fun handle(data: Event<*>?) {
        when (where) {
            0 -> activity.showErrorToast(data)
            1 -> activity.apply {
                // The event is left unconsumed while `isConnected` has no value yet, so it can be
                // acted on once the connection state is known.
                if (!data!!.hasBeenHandled && serviceViewModel.isConnected.value != null) {
                    data.consume()
                    if (serviceViewModel.isConnected.value == true) {
                        // The observer is attached only when already connected and stays
                        // registered, since `observeForever` has no lifecycle to remove it.
                        serviceViewModel.isConnected.observeForever(ConnectionStateObserver(0, this))
                    }
                    Firebase.analytics.logEvent("CONFIG_CLICK", Bundle().apply {
                            // The user id is added only when a session user exists. Config id and
                            // mode are added only when a config is also selected, with mode
                            // falling back to "UNKNOWN".
                            UserSession.userId?.let { userId ->
                                this.putString("USER_ID", userId)
                                configStateViewModel.selectedConfig.value?.let { selected ->
                                    this.putLong("CONFIG_ID", selected.id.toLong())
                                    this.putString("CONFIG_MODE", configStateViewModel.selectedConfig.value?.mode ?: "UNKNOWN")
                                }
                            }
                    })
                }
            }
            2 -> activity.apply {
                (data!!.consume() as String?)?.let { payload ->
                    val pingEnabled = configViewModel.configs.value?.get("APP_PING_SERVICE_ENABLED")?.value == true
                    try {
                        configStateViewModel.selectedConfig.value?.connector?.send(this, payload, pingEnabled)
                        // `get<LimiterSettings>()` resolves the settings from the Koin container;
                        // the service is started right after the payload is handed to the
                        // connector.
                        LimiterAndroidService.start(this, get<LimiterSettings>())
                        // The check-user dialog (shown when the app config enables it) checks the connected profile's user
                        configStateViewModel.selectedConfig.value?.urlCheckUser?.takeIf { it.isNotEmpty() }
                            ?.let { serviceViewModel.state.postValue(Event(it)) }
                    } catch (ex: Exception) {
                        // A failure in sending, in starting the service or in posting the dialog
                        // is reported as a toast and stops the steps after it. The keyboard is
                        // still hidden.
                        ToastHelper.create(this, "Error: " + ex.message).show()
                    }
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(primaryWebHolder?.root?.windowToken, 0)
                }
            }
            3 -> activity.apply {
                if (!data!!.hasBeenHandled) {
                    data.consume()
                    ServiceCommand.MSG_STATE_STOP.send(this)
                }
            }
            4 -> activity.apply {
                if (!data!!.hasBeenHandled) {
                    data.consume()
                    showSuccessToast(Event("LBL_SEARCHING_FOR_UPDATES"))
                    // Every refresh uses the session user id, or an empty string when no one is
                    // logged in.
                    stringsViewModel.checkUpdates(UserSession.userId ?: "")
                    configViewModel.refresh(UserSession.userId ?: "")
                    configStateViewModel.load(UserSession.userId ?: "")
                    // and the profiles' version, whose notes the config-update dialog shows
                    ViewModelProvider(this)[ConnectionViewModel::class.java].check(UserSession.userId ?: "")
                    // The rebuild is delayed by 100 ms on the main layout's root. When only the
                    // web-view layout exists, `primaryWebHolder` is null and no rebuild is posted.
                    primaryWebHolder?.root?.postDelayed({
                        recreateWebView()
                    }, 100L)
                }
            }
            5 -> activity.apply {
                if (!data!!.hasBeenHandled) {
                    data.consume()
                    // When labels are not loaded the event is still consumed but no dialog is
                    // posted. Each label falls back to the bundled string resource.
                    stringsViewModel.labels.value?.let {
                        serviceViewModel.message.postValue(
                            Event(
                                DialogMessage(
                                    it.get("LBL_AUTHENTICATION_FAILED", getString(R.string.auth_error_title)).text,
                                    it.get("LBL_AUTHENTICATION_FAILED_TEXT", getString(R.string.auth_error_message)).text
                                )
                            )
                        )
                    }
                }
            }
            6 -> activity.apply {
                if (!data!!.hasBeenHandled) {
                    // A `true` payload asks for the connection to stop; `false` or null starts
                    // one.
                    if ((data.consume() as Boolean?) == true) {
                        configStateViewModel.stopRequest.postValue(Event(null))
                    } else {
                        VpnService.prepare(activity).apply {
                            // `VpnService.prepare` returns an Intent only when the user must grant
                            // VPN consent. Null means consent is already held, so the config is
                            // submitted directly.
                            if (this != null) vpnPermissionLauncher.launch(this) else submitConfig()
                        }
                    }
                }
            }
            7 -> activity.apply {
                if (!data!!.hasBeenHandled) {
                    // The event is consumed only when an `APP_WEB_VIEW` string exists. Otherwise
                    // it stays unhandled for a later delivery.
                    if (configViewModel.configs.value?.get("APP_WEB_VIEW")?.value as String? != null) {
                        data.consume()
                        startActivity(Intent(this, WebViewActivity::class.java))
                    }
                }
            }
            8 -> activity.showErrorToast(data)
            9 -> activity.showSuccessToast(data)
            10 -> activity.apply {
                if (data != null && !data.hasBeenHandled) {
                    data.consume()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val intent = Intent()
                        val packageName = this.packageName
                        val pm = this.getSystemService(Context.POWER_SERVICE) as PowerManager
                        // The exemption prompt is shown only while the app is still subject to
                        // battery optimization. Below API 23 the event is consumed with no action.
                        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                            intent.data = Uri.parse("package:$packageName")
                            startActivity(intent)
                        }
                    }
                }
            }
            11 -> activity.apply {
                if (data != null && !data.hasBeenHandled) {
                    data.consume()
                    startActivity(LaunchIntent())
                }
            }
            12 -> activity.apply {
                if (data != null && !data.hasBeenHandled) {
                    data.consume()
                    try {
                        val options = Intent(Intent.ACTION_MAIN)
                        options.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val pa: String
                        val cl: String
                        // The radio info screen is in the settings package up to API 29 and in the
                        // phone package from API 30. `FLAG_ACTIVITY_NEW_TASK` is needed because it
                        // is launched from the application context.
                        if (Build.VERSION.SDK_INT <= 29) {
                            pa = "com.android.settings"
                            cl = "com.android.settings.RadioInfo"
                        } else {
                            pa = "com.android.phone"
                            cl = "com.android.phone.settings.RadioInfo"
                        }
                        options.setClassName(pa, cl)
                        applicationContext.startActivity(options)
                    } catch (e: Exception) {
                        // A missing or inaccessible screen, such as an
                        // `ActivityNotFoundException`, is shown as a toast instead of crashing.
                        ToastHelper.create(this, e.toString()).show()
                    }
                }
            }
            13 -> activity.apply {
                // A null event also opens the web view, with a null `URL` extra.
                if (data == null || !data.hasBeenHandled) {
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("URL", data?.consume() as String?)
                    startActivity(intent)
                }
            }
            14 -> activity.showErrorToast(data)
            else -> activity.showSuccessToast(data)
        }
    }
}
