/*
 * Runs the app's main screen. onCreate sets up edge-to-edge system bars, registers a network
 * callback, and wires LiveData from four view models either to ActivityEventHandler branches or to
 * the two toast helpers. It also attaches ten dialog fragments by tag and starts TaskDispatcher on
 * a background thread. Error and success keys are turned into text through DownloadViewModel's
 * messageMap; they appear as toasts or, when the app config turns toasts off, are passed to
 * InstallViewModel. submitConfig runs after VPN consent: it validates the selected config and
 * credentials, then posts the merged profile JSON to submitResult.
 */
package com.quatanix.presenter

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.lifecycle.ViewModelProvider

import app.connection.Auth as ConfigAuth
import base.BaseActivity
import base.NetworkCallbackHolder
import app.config.ConfigParser
import app.dispatch.TaskDispatcher
import app.presenter.ActivityEventHandler
import app.settings.dialog.AppUpdateDialogFragment
import app.settings.dialog.ClearDataFragment
import app.settings.dialog.ConfigDialogFragment
import dialog.ConfigImportFragment
import app.settings.dialog.ExternalMessageFragment
import app.settings.dialog.LoggerFragment
import app.settings.dialog.MessageDialogFragment
import app.settings.dialog.UpdateCheckFragment
import dialog.UpdateConfigConfirmationFragment
import dialog.VpnPermissionDeniedFragment
import event.Event
import toast.ToastHelper
import util.authRequirementsOf
import viewmodel.ConfigStateViewModel
import viewmodel.DownloadViewModel
import viewmodel.InstallViewModel
import viewmodel.MessageData
import viewmodel.SettingsViewModel
import viewmodel.UpdateViewModel
import viewmodel.registerReceiver
import com.jenetconexao.pro.databinding.ActivityMainBinding as PrimaryWebHolder
import com.jenetconexao.pro.databinding.LayoutWebviewBinding as SecondaryWebHolder

import com.google.firebase.messaging.FirebaseMessaging
import com.jenetconexao.pro.R

import kotlin.concurrent.thread

/**
 * Pause, resume and destroy are forwarded to two optional web view bindings. onResume also reacts
 * to a limiter intent and to a stored timestamp older than 300 seconds.
 */
class MainActivity : BaseActivity() {

    /**
     * Each of these bindings is read only through safe calls, so the lifecycle methods, back
     * handling and recreateWebView skip any binding that is still null.
     */
    var primaryWebHolder: PrimaryWebHolder? = null
    var secondaryWebHolder: SecondaryWebHolder? = null
    /**
     * Holds FIRST_RUN_4.2.8, read in onCreate, and lastTime, read in onResume.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Kept so onDestroy can unregister the same callback object that onCreate registered.
     */
    var networkCallback: NetworkCallbackHolder? = null

    /**
     * This is an UpdateViewModel. Its configs value is the app config that the toast helpers and
     * recreateWebView read. Each view model here uses a synchronized lazy, so concurrent first
     * reads create the provider lookup only once.
     */
    val configViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[UpdateViewModel::class.java]
    }

    val stringsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[DownloadViewModel::class.java]
    }

    val configStateViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[ConfigStateViewModel::class.java]
    }

    val serviceViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[InstallViewModel::class.java]
    }

    /** The settings dialog's view model, handed to the layout's binding. */
    val appSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    // Asks for the VPN consent: once given the picked profile is submitted, else the denied dialog shows.
    val vpnPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) submitConfig() else configViewModel.vpnPermissionDeniedEvent.value = Event(null)
        }

    /**
     * The result callback is empty, so nothing further happens here whether the user grants or
     * refuses.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is called inside configureSystemBars, so this call must stay first.
        // Otherwise the base activity is not yet created when the steps below run.
        configureSystemBars(savedInstanceState)
        sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)

        val callbackHolder = NetworkCallbackHolder()
        networkCallback = callbackHolder
        // The listener does nothing; the callback is registered only so it can be unregistered in
        // onDestroy.
        callbackHolder.listener = { }
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerNetworkCallback(callbackHolder.request, callbackHolder.callback)

        // Each event source is handled by the ActivityEventHandler branch of its meaning; the app
        // config builds the layout.
        configViewModel.configs.observe(this) { ActivityEventHandler(this, 17)(it) }
        // pendingUpdate and timeoutEvent (below) both go to branch 4.
        configViewModel.pendingUpdate.observe(this) { ActivityEventHandler(this, 4)(it) }
        // errorState and configList both carry message keys into showErrorToast. submitConfig
        // posts its validation errors to configList.
        configViewModel.errorState.observe(this) { showErrorToast(it) }
        configViewModel.loadingState.observe(this) { ActivityEventHandler(this, 7)(it) }
        configViewModel.checkResult.observe(this) { ActivityEventHandler(this, 12)(it) }
        configViewModel.downloadState.observe(this) { ActivityEventHandler(this, 13)(it) }
        configViewModel.installState.observe(this) { ActivityEventHandler(this, 11)(it) }

        stringsViewModel.messages.observe(this) { ActivityEventHandler(this, 14)(it) }
        stringsViewModel.toasts.observe(this) { ActivityEventHandler(this, 9)(it) }

        configStateViewModel.selectedConfig.observe(this) { }
        configStateViewModel.configList.observe(this) { showErrorToast(it) }
        configStateViewModel.validation.observe(this) { ActivityEventHandler(this, 1)(it) }
        configStateViewModel.submitResult.observe(this) { ActivityEventHandler(this, 2)(it) }
        // Import results are shown through the success path. A null key there shows nothing.
        configStateViewModel.importResult.observe(this) { showSuccessToast(it) }
        configStateViewModel.stopRequest.observe(this) { ActivityEventHandler(this, 3)(it) }
        configStateViewModel.load()
        configStateViewModel.loadAsync()

        serviceViewModel.authFailedEvent.observe(this) { ActivityEventHandler(this, 5)(it) }
        serviceViewModel.startStopEvent.observe(this) { ActivityEventHandler(this, 6)(it) }
        serviceViewModel.connectionReadyEvent.observe(this) { ActivityEventHandler(this, 10)(it) }
        serviceViewModel.timeoutEvent.observe(this) { ActivityEventHandler(this, 4)(it) }
        serviceViewModel.registerReceiver()
        serviceViewModel.registerClient()

        // Re-attach the dialog fragments, replacing any instance restored under the same tag
        for ((fragment, tag) in mapOf(
            UpdateCheckFragment() to "DtDialogCheckUser",
            ExternalMessageFragment() to "DtDialogMessage",
            MessageDialogFragment() to "DtDialogError",
            VpnPermissionDeniedFragment() to "DtDialogVpnPermissionDenied",
            ClearDataFragment() to "DtDialogCleanApp",
            ConfigDialogFragment() to "DtDialogConfig",
            UpdateConfigConfirmationFragment() to "DtDialogUpdateConfigConfirmation",
            AppUpdateDialogFragment() to "DtDialogAppUpdate",
            ConfigImportFragment() to "DtDialogConfigImport",
            LoggerFragment() to "DtDialogLogger"
        )) {
            // A fresh instance is added for every tag on each onCreate. Removing a fragment
            // restored under that tag first leaves one fragment per tag. Each iteration touches a
            // different tag, so no lookup depends on an earlier transaction that is still pending
            // after commit.
            val transaction = supportFragmentManager.beginTransaction()
            val existing = supportFragmentManager.findFragmentByTag(tag)
            if (existing != null) {
                transaction.remove(existing)
            }
            transaction.add(fragment, tag)
            transaction.commit()
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that the
        // request is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // The default is true, so a missing key counts as a first run. The flag is then written
        // false with apply, which saves asynchronously, so this block runs once until the
        // preferences are cleared.
        if (sharedPreferences?.getBoolean("FIRST_RUN_4.2.8", true) == true) {
            FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true)
            FirebaseMessaging.getInstance().setNotificationDelegationEnabled(true)
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { }
            sharedPreferences?.edit()?.apply {
                putBoolean("FIRST_RUN_4.2.8", false)
                apply()
            }
        }

        // 300 ms later, on the UI thread, the layout's web page is loaded (TaskDispatcher 1).
        thread { TaskDispatcher(1, this).invoke() }
    }

    override fun onDestroy() {
        // super.onDestroy runs before the web views are destroyed and the receiver and network
        // callback are released.
        super.onDestroy()
        primaryWebHolder?.webViewProvider?.destroy()
        secondaryWebHolder?.webViewProvider?.destroy()
        serviceViewModel.unregisterReceiver()
        val callbackHolder = networkCallback
        if (callbackHolder != null) {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(callbackHolder.callback)
        }
    }

    override fun onResume() {
        super.onResume()
        primaryWebHolder?.webViewProvider?.onResume()
        secondaryWebHolder?.webViewProvider?.onResume()

        if (intent.action == "MESSAGE_LIMITER_ERROR") {
            // Clearing the action makes the limiter message show for one resume, not on every
            // later resume. If messageMap is still null at that point, the message is dropped.
            intent.action = null
            val strings = stringsViewModel.messageMap.value
            if (strings != null) {
                val title = strings.get("LBL_LIMITER_TITLE", "LIMITER")
                val text = strings.get("LBL_LIMITER_TEXT", "Desculpe, mas atualmente o número máximo de conexões permitidas foi atingido. Por favor, tente novamente mais tarde ou entre em contato com o suporte para obter mais informações. Obrigado.")
                // Localized strings override the built-in title and text when messageMap has the
                // LBL_LIMITER keys.
                serviceViewModel.showMessage(MessageData(title.text, text.text))
            }
        }

        // More than five minutes since the last recorded time
        if ((System.currentTimeMillis() - (sharedPreferences?.getLong("lastTime", 0L) ?: 0L)) / 1000 > 300) {
            // Integer division truncates the elapsed time. For example, 300999 ms gives 300, which
            // is not over 300, while a lastTime 10 minutes back gives 600 and publishes. A missing
            // lastTime reads as 0, so the timeout is always published then.
            serviceViewModel.publishTimeout()
        }
    }

    override fun onBackPressed() {
        // Only the secondary web view's history is consulted. The primary one never consumes the
        // back press.
        if (secondaryWebHolder?.webViewProvider?.canGoBack() == true) {
            secondaryWebHolder?.webViewProvider?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        primaryWebHolder?.webViewProvider?.onPause()
        secondaryWebHolder?.webViewProvider?.onPause()
    }

    /**
     * Clears both translucent flags, because the platform ignores statusBarColor and
     * navigationBarColor while they are set. The layout flags then let content draw behind the
     * transparent bars.
     */
    fun configureSystemBars(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            attributes = attributes.apply {
                // ANDing with the inverted pair clears just those two bits and keeps every other
                // window flag.
                flags = flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
            }
        }
    }

    /**
     * Looks up the event's key in messageMap, using the key itself as the fallback text. It then
     * shows an HTML-parsed error toast, unless the config turns error toasts off.
     */
    fun showErrorToast(event: Event<*>?) {
        if (event != null && !event.isHandled) {
            val key = event.getContentIfNotHandled() as String?
            if (stringsViewModel.messageMap.value == null) return
            val strings = stringsViewModel.messageMap.value
            if (strings != null) {
                // A null key is looked up as an empty string.
                val message = strings.get(key ?: "", key ?: "").text
                if (message != null) {
                    val config = configViewModel.configs.value
                    val toastDisabled = if (config != null) {
                        // Only an explicit false disables toasts. A null config or any other value
                        // keeps them.
                        config.get("APP_ERROR_TOAST_ENABLED").value == false
                    } else {
                        false
                    }
                    if (toastDisabled) {
                        // With toasts disabled, the message goes to InstallViewModel instead and
                        // no toast is shown.
                        serviceViewModel.showErrorMessage(message)
                        return
                    }
                    ToastHelper.error(this, message.parseAsHtml()).show()
                }
            }
        }
    }

    /**
     * Same flow as showErrorToast. The fallback text here is R.string.config_updated, and the
     * toast uses a check icon and the success colour.
     */
    fun showSuccessToast(event: Event<*>?) {
        if (event != null && !event.isHandled) {
            val key = event.getContentIfNotHandled() as String?
            if (stringsViewModel.messageMap.value == null) return
            val strings = stringsViewModel.messageMap.value
            if (strings != null) {
                // Unlike the error path, a null key ends here without showing anything.
                if (key == null) return
                val message = strings.get(key, getString(R.string.config_updated)).text
                if (message != null) {
                    val config = configViewModel.configs.value
                    val toastDisabled = if (config != null) {
                        config.get("APP_SUCCESS_TOAST_ENABLED").value == false
                    } else {
                        false
                    }
                    if (toastDisabled) {
                        serviceViewModel.showSuccessMessage(message)
                        return
                    }
                    ToastHelper.custom(
                        this,
                        message.parseAsHtml(),
                        AppCompatResources.getDrawable(this, R.drawable.ic_check_white_24dp),
                        ContextCompat.getColor(this, R.color.successColor),
                        ContextCompat.getColor(this, R.color.defaultTextColor)
                    ).show()
                }
            }
        }
    }

    /**
     * Validation errors are posted as keys to configList, which onCreate routes to showErrorToast.
     * Only a profile that passes every check reaches submitResult.
     */
    fun submitConfig() {
        // serviceViewModel.load runs before validation, so it runs even when submission stops
        // early.
        serviceViewModel.load()
        val viewModel = configStateViewModel
        val configRepository = viewModel.configRepository
        val selectedConfig = configRepository.getSelectedConfig()
        val errorEvents = viewModel.configList
        // A config has to be selected and active before the credentials are checked
        val configValid = if (selectedConfig == null) {
            errorEvents.value = Event("LBL_CONFIG_NOT_SELECTED")
            false
        } else if (selectedConfig.isActive) {
            true
        } else {
            errorEvents.value = Event("LBL_CONFIG_NOT_ACTIVE")
            false
        }
        if (!configValid) return

        val config = configRepository.getSelectedConfig()
        val credentialsRepository = viewModel.credentialsRepository
        val credentials = credentialsRepository.getCredentials()
        val credentialsValid = if (config == null) {
            false
        } else {
            // Only the first failing requirement is reported. For example, if username and
            // password are both required, username "a" with an empty password posts
            // LBL_PASSWORD_INVALID, and the uuid is never checked.
            val requirements = authRequirementsOf(config)
            if (requirements.requiresUsername() && credentials.username.isNullOrEmpty()) {
                errorEvents.value = Event("LBL_USERNAME_INVALID")
                false
            } else if (requirements.requiresPassword() && credentials.password.isNullOrEmpty()) {
                errorEvents.value = Event("LBL_PASSWORD_INVALID")
                false
            } else if (requirements.requiresUuid() && credentials.uuid.isNullOrEmpty()) {
                errorEvents.value = Event("LBL_UUID_INVALID")
                false
            } else {
                true
            }
        }
        if (!credentialsValid) return

        val profile = configRepository.getSelectedConfig()
        val userCredentials = credentialsRepository.getCredentials()
        // Credentials stored in the config take precedence over the ones entered by the user
        val auth = profile?.auth
        // A null or empty value in the profile's auth falls back to the user's entry. A profile
        // username "x" wins over any typed username.
        val username = if (auth?.username.isNullOrEmpty()) userCredentials.username else auth?.username
        val password = if (auth?.password.isNullOrEmpty()) userCredentials.password else auth?.password
        val uuid = if (auth?.v2rayUUID.isNullOrEmpty()) userCredentials.uuid else auth?.v2rayUUID
        if (profile != null) {
            val json = profile.toJson()
            if (json != null) {
                // auth is set on the object parsed from the profile's JSON, not on profile itself.
                // If toJson returns null, nothing is posted and no error is shown.
                val updatedProfile = ConfigParser.INSTANCE.create(json)
                updatedProfile.auth = ConfigAuth(username, password, uuid)
                viewModel.submitResult.value = Event(updatedProfile.toJson())
            }
        }
    }

    /** Loads the app config's web page (APP_WEB_VIEW), if it names one, into the layout's web view. */
    fun recreateWebView() {
        // Returns when APP_WEB_VIEW is absent or its value is null.
        val url = configViewModel.configs.value?.get("APP_WEB_VIEW")?.value as String? ?: return
        // Both bindings load the same URL; listOfNotNull skips any binding that is not set.
        for (webView in listOfNotNull(primaryWebHolder?.webViewProvider, secondaryWebHolder?.webViewProvider)) {
            webView.settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside the web view instead of handing
            // it to another app.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(url)
            webView.visibility = View.VISIBLE
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
