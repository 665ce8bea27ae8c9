package app.settings.dialog

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.log.MessageLog
import com.jenetconexao.pro.R
import com.quatanix.presenter.MainActivity
import com.quatanix.presenter.WebViewActivity
import com.tencent.mmkv.MMKV
import event.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.MmkvHolder
import viewmodel.InstallViewModel
import viewmodel.MessageData
import viewmodel.SettingsViewModel
import viewmodel.UpdateViewModel

/** The dialogs MainActivity attaches, each found under its tag and driven by its event. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun externalMessageShowsTheAppMessageByItsTypeAndAStoredMessageOnResume() {
        val labels = mapOf("LBL_INFO" to "Aviso", "LBL_ALERT" to "Alerta", "LBL_WELCOME" to "Bem-vindo")
        MainScreen(tmp.newFile(), emptyMap(), labels).use { s ->
            // served once the strings have landed, so the title doesn't race the activity's own first fetches
            s.serve(mapOf("APP_MESSAGE" to "Olá", "APP_MESSAGE_TYPE" to "INFO"), labels)
            s.refresh()
            val dialog = s.fragment<ExternalMessageFragment>("DtDialogMessage").dialog
            // The title is the type's label, so INFO uses LBL_INFO, "Aviso".
            assertEquals("Aviso" to "Olá", dialog.texts())
            // INFO once per text, ALERT always, WELCOME on the first run only, NONE never
            for ((type, shows) in listOf("INFO" to false, "ALERT" to true, "ALERT" to true, "WELCOME" to true, "WELCOME" to false, "NONE" to false)) {
                // Dismissed first so that isShowing reflects only this refresh.
                dialog.dismiss()
                s.serve(mapOf("APP_MESSAGE" to "Olá", "APP_MESSAGE_TYPE" to type), labels)
                s.refresh()
                // The type is the assertion message, naming the failing case.
                assertEquals(type, shows, dialog.isShowing)
            }
            val prefs = s.activity.getSharedPreferences("message", 0)
            prefs.edit().putString("EXTERNAL_TITLE_KEY", "Push").putString("EXTERNAL_MESSAGE_KEY", "Mensagem <b>nova</b>").apply()
            // Pausing and resuming makes the activity look for a stored message.
            s.controller.pause().resume()
            assertTrue(dialog.isShowing)
            // HTML tags are stripped, so "Mensagem <b>nova</b>" shows as "Mensagem nova".
            assertEquals("Push" to "Mensagem nova", dialog.texts())
            // Both keys are removed once shown, so a stored message appears once.
            assertFalse(prefs.contains("EXTERNAL_TITLE_KEY") || prefs.contains("EXTERNAL_MESSAGE_KEY"))
        }
    }

    @Test
    fun errorDialogShowsTheServiceMessagesWhileEnabledAndDismissingResetsThem() {
        // The error dialog shows service messages only while APP_DIALOG_ERROR_ENABLED is true.
        MainScreen(tmp.newFile(), mapOf("APP_DIALOG_ERROR_ENABLED" to true)).use { s ->
            val service = s.viewModel<InstallViewModel>()
            val dialog = s.fragment<MessageDialogFragment>("DtDialogError").dialog
            service.showMessage(MessageData("Erro", "Sem conexão"))
            assertTrue(dialog.isShowing)
            assertEquals("Erro" to "Sem conexão", dialog.texts())
            val shown = service.message.value
            dialog.dismiss()
            s.settle()
            // Dismissing replaces the shown message with a new event.
            assertNotSame(shown, service.message.value)
            // The new event is already consumed, so nothing reshows.
            assertNull(service.message.value!!.consume())

            // Turning the setting off keeps later messages from showing.
            s.serve(mapOf("APP_DIALOG_ERROR_ENABLED" to false))
            s.refresh()
            service.showMessage(MessageData("Erro", "De novo"))
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun vpnPermissionDeniedDialogShowsOnceOnItsEventAndItsButtonOpensTheVpnSettings() {
        val labels = mapOf("LBL_VPN_PERMISSION_DENIED" to "VPN negada", "LBL_VPN_PERMISSION_DENIED_TEXT" to "Permita a VPN",
            "LBL_VPN_PERMISSION_DENIED_BTN" to "Abrir")
        MainScreen(tmp.newFile(), emptyMap(), labels).use { s ->
            val config = s.viewModel<UpdateViewModel>()
            val dialog = s.fragment<VpnErrorFragment>("DtDialogVpnPermissionDenied").dialog
            val event = Event<Any?>(null)
            config.vpnPermissionDeniedEvent.value = event
            assertTrue(dialog.isShowing)
            assertEquals("VPN negada" to "Permita a VPN", dialog.texts())
            assertEquals("Abrir", dialog.binding.btnSuccess.text.toString())
            dialog.binding.btnSuccess.performClick()
            s.settle()
            assertFalse(dialog.isShowing)
            // The button opens android.settings.VPN_SETTINGS.
            assertEquals("android.settings.VPN_SETTINGS", s.lastStarted().action)
            // The same event posted again is already consumed, so the dialog stays closed.
            config.vpnPermissionDeniedEvent.value = event
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun settingsDialogShowsAndClosesOnItsEventsAndRestoresItsScrollOnTheNextOpening() {
        MainScreen(tmp.newFile(), emptyMap()).use { s ->
            val settings = s.viewModel<SettingsViewModel>()
            // Adds a 5000-pixel child on each opening so the scroll view can reach 300.
            fun open() = s.fragment<ConfigDialogFragment>("DtDialogConfig").also {
                (it.binding.scrollView.getChildAt(0) as ViewGroup).addView(View(s.activity), ViewGroup.LayoutParams(-1, 5000))
                settings.showEvent.value = Event(null)
                s.settle()
                assertTrue(it.dialog.isShowing)
            }
            val first = open()
            first.binding.scrollView.scrollTo(0, 300)
            // The scroll position is saved to shared preferences as it changes.
            assertEquals(300, s.activity.getSharedPreferences("scroll_position", 0).getInt("scroll_position_y", 0))
            settings.dismissEvent.value = Event(null)
            assertFalse(first.dialog.isShowing)
            // The saved position must survive activity recreation.
            s.controller.recreate()
            s.settle()
            assertEquals(300, open().binding.scrollView.scrollY)
        }
    }

    @Test
    fun clearDataDialogsCancelOnlyClosesItAndConfirmingClearsTheDataAndRestarts() {
        val labels = mapOf("LBL_CLEAR_APP_TITLE" to "Limpar", "LBL_CLEAR_APP_MESSAGE" to "Tem certeza?", "LBL_YES" to "Sim", "LBL_NO" to "Não")
        MainScreen(tmp.newFile(), emptyMap(), labels).use { s ->
            val config = s.viewModel<UpdateViewModel>()
            val dialog = s.fragment<ClearDataFragment>("DtDialogCleanApp").dialog
            // A stored value that shows whether clearing happened.
            val prefs = s.activity.getSharedPreferences("prefs", 0).apply { edit().putString("config_version", "3").apply() }
            s.koin<MmkvHolder>().mmkv.encode("username", "ana")
            config.showDialogEvent.value = Event(null)
            assertEquals("Limpar" to "Tem certeza?", dialog.texts())
            assertEquals("Sim" to "Não", dialog.binding.btnSuccess.text.toString() to dialog.binding.btnCancel.text.toString())
            // Cancel only closes the dialog, and config_version stays "3".
            dialog.binding.btnCancel.performClick()
            s.settle()
            assertFalse(dialog.isShowing)
            assertEquals("3", prefs.getString("config_version", null))

            // The settings dialog is opened too, since confirming must close it as well.
            s.viewModel<SettingsViewModel>().showEvent.value = Event(null)
            config.showDialogEvent.value = Event(null)
            dialog.binding.btnSuccess.performClick()
            s.settle()
            assertFalse(dialog.isShowing)
            assertFalse(s.fragment<ConfigDialogFragment>("DtDialogConfig").dialog.isShowing)
            assertNull(prefs.getString("config_version", null))
            // Confirming clears both the shared preferences and the default MMKV.
            assertNull(MMKV.defaultMMKV().decodeString("username", null))
            val restart = s.lastStarted()
            assertEquals(MainActivity::class.java.name, restart.component!!.className)
            // The restart uses a fresh task, with exactly NEW_TASK and CLEAR_TASK.
            assertEquals(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        }
    }

    @Test
    fun loggerListsTheLastThousandMessagesFormattedShowsOnItsEventAndItsButtonClosesIt() {
        MainScreen(tmp.newFile(), emptyMap(), mapOf("LBL_TLS_VERSION" to "Versão TLS: %s")).use { s ->
            val service = s.viewModel<InstallViewModel>()
            val logger = s.fragment<LoggerFragment>("DtDialogLogger")
            val log = MessageLog()
            // Logs 1001 messages (0 to 999, then one more), so the oldest, "linha 0", drops out of
            // the 1000 kept.
            for (n in 0..999) log.log("linha %d", n)
            log.log("LBL_TLS_VERSION", "TLSv1.2")
            s.settle()
            val lines = logger.binding.logText.text.trim().lines()
            assertEquals(1000, lines.size)
            // The text follows two spaces. A label key is formatted with its argument, giving
            // "Versão TLS: TLSv1.2".
            assertTrue(lines.first().endsWith("  linha 1") && lines.last().endsWith("  Versão TLS: TLSv1.2"))
            val event = Event<Any?>(null)
            service.logs.value = event
            assertTrue(logger.dialog.isShowing)
            logger.binding.btnClose.performClick()
            s.settle()
            assertFalse(logger.dialog.isShowing)
            // Posting the same event again does not reopen the logger.
            service.logs.value = event
            assertFalse(logger.dialog.isShowing)
        }
    }

    @Test
    fun settingsButtonOpensTheSettingsDialogInBothLayoutsAndEachOfItsButtonsGivesItsResult() {
        MainScreen(tmp.newFile(), emptyMap()).use { s ->
            shadowOf(s.activity.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
            val settings = s.fragment<ConfigDialogFragment>("DtDialogConfig")
            val (clearData, logger) = s.fragment<ClearDataFragment>("DtDialogCleanApp").dialog to s.fragment<LoggerFragment>("DtDialogLogger").dialog
            fun press(button: View) {
                s.activity.requireViewById<View>(R.id.btn_settings).performClick()
                s.settle()
                assertTrue(settings.dialog.isShowing)
                button.performClick()
                s.settle()
            }
            // Runs the same button checks in both layouts.
            for (webView in listOf(false, true)) {
                val config = mapOf("APP_LAYOUT_WEBVIEW_ENABLED" to webView, "APP_WEB_VIEW" to "http://127.0.0.1:9/")
                s.serve(config)
                s.refresh()
                // The secondary web holder exists only in the webview layout.
                assertEquals(webView, s.activity.secondaryWebHolder != null)
                with(settings.binding) {
                    press(btnClose)
                    assertFalse(settings.dialog.isShowing)
                    // A new APP_NAME is served before pressing search, which must fetch it.
                    s.serve(config + ("APP_NAME" to "Nova"))
                    press(btnSearchUpdates)
                    // Waits for the fetched config to land.
                    s.await { s.viewModel<UpdateViewModel>().configs.value?.get("APP_NAME")?.value == "Nova" }
                    press(btnWebPage)
                    assertEquals(WebViewActivity::class.java.name, s.lastStarted().component!!.className)
                    press(btnApnSettings)
                    assertEquals(Settings.ACTION_APN_SETTINGS, s.lastStarted().action)
                    press(btnRadioInfo)
                    // Radio info is opened by the phone app's class name.
                    assertEquals("com.android.phone.settings.RadioInfo", s.lastStarted().component!!.className)
                    press(btnClearData)
                    press(btnLogger)
                    // The clear-data and logger buttons each open their own dialog.
                    assertTrue(clearData.isShowing && logger.isShowing)
                    clearData.dismiss()
                    logger.dismiss()
                }
            }
        }
    }
}
