package app.settings.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.TextView
import cache.CacheStore
import com.sun.net.httpserver.HttpServer
import dialog.ConfigImportFragment
import dialog.UpdateConfigConfirmationFragment
import event.Event
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import storage.MmkvHolder
import viewmodel.ConnectionViewModel
import viewmodel.InstallViewModel

/** The app update, check-user, config-update and config-import dialogs, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** What the user check was last asked (the request's body). */
    @Volatile
    private var asked = ""

    /** The web: the update's APK (1.5 MB) and the user check's page (/slow answers after 0.5 s). */
    private val web = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One context on "/" answers every path, and the path picks the behaviour.
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            if (path == "/check") asked = exchange.requestBody.reader().readText()
            if (path == "/slow") Thread.sleep(500)
            // 1572864 bytes is 1.5 × 1048576, which the dialog shows as "1.50 MB".
            val body = if (path.endsWith(".apk")) ByteArray(1572864) else "Expira em <b>10</b> dias".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private fun url(path: String) = "http://127.0.0.1:${web.address.port}$path"

    @After
    fun stopWeb() = web.stop(0)

    @Test
    fun appUpdateDownloadsWithProgressAndSizeThenInstallsOrShowsTheFailure() {
        // Version 9.9.9 differs from the app's own version, so the dialog is open once start-up
        // settles.
        MainScreen(tmp.newFile(), mapOf("APP_UPDATE_URL" to url("/files/app-9.9.9.apk"))).use { s ->
            val update = s.fragment<AppUpdateDialogFragment>("DtDialogAppUpdate")
            val b = update.binding
            assertTrue(update.dialog.isShowing)
            b.btnDownload.performClick()
            assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(b.btnClose.visibility, b.downloadLayout.visibility, b.progressLayout.visibility))
            // The content view appearing marks the end of the download.
            s.await { b.contentView.visibility == View.VISIBLE }
            assertEquals(100, b.progressBar.progress)
            assertEquals("1.50 MB", b.sizeText.text.toString())
            // The percentage is padded to two digits: 7 is shown as "07%".
            UpdateProgressHandler(update, 1).invoke(7)
            assertEquals("07%", b.progressText.text.toString())
            assertEquals(1572864L, File(s.activity.cacheDir, "update.apk").length())

            // With activity checking on, an intent nothing resolves makes the start fail, which
            // shows the error, and turning it off lets the start be recorded.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
            b.btnInstall.performClick()
            assertTrue(b.errorText.text.isNotEmpty())
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
            b.btnInstall.performClick()
            val install = s.lastStarted()
            assertEquals("android.intent.action.INSTALL_PACKAGE", install.action)
            assertEquals("content://com.jenetconexao.pro.provider/update/update.apk", install.data.toString())
            // Before API 29 the viewer gets the read grant too
            val sdk = Build.VERSION.SDK_INT
            // SDK_INT is put back in finally, so other tests see the real level.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
            try { b.btnInstall.performClick() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
            // The flags must equal the read grant alone.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, s.lastStarted().flags)
            // The dialog goes with its view
            s.controller.recreate()
            assertFalse(update.dialog.isShowing)
        }
    }

    @Test
    fun noAppUpdateDialogForTheSameVersionNoVersionOrAOneSegmentUrl() {
        MainScreen(tmp.newFile(), mapOf("APP_UPDATE_URL" to url("/files/app-4.2.8.apk"))).use { s ->
            for (other in listOf(url("/files/app.apk"), "app-9.9.9.apk")) {
                s.serve(mapOf("APP_UPDATE_URL" to other))
                s.refresh()
            }
            val update = s.fragment<AppUpdateDialogFragment>("DtDialogAppUpdate")
            assertFalse(update.dialog.isShowing)
            assertNull(update.downloadUrl)
        }
    }

    @Test
    fun checkUserDialogShowsTheUserCheckWhileEnabledAndDismissingStopsIt() {
        MainScreen(tmp.newFile(), mapOf("APP_CHECKUSER_DIALOG_ENABLED" to true), mapOf("LBL_CHECK_USER_TITLE" to "Sua conta")).use { s ->
            val service = s.viewModel<InstallViewModel>()
            // The device id and credentials are set before the event, because the check's request
            // body carries them.
            val dialog = s.fragment<UpdateCheckFragment>("DtDialogCheckUser").dialog
            Settings.Secure.putString(s.activity.contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
            s.koin<MmkvHolder>().saveCredentials("ana", "segredo", null)
            service.state.value = Event(url("/check"))
            assertTrue(dialog.isShowing)
            assertEquals(View.VISIBLE, dialog.binding.loadingView.visibility)
            s.await { dialog.binding.loadingView.visibility == View.GONE }
            // The page's tags are stripped: "Expira em <b>10</b> dias" is shown as "Expira em 10
            // dias".
            assertEquals("Sua conta" to "Expira em 10 dias", dialog.texts())
            assertEquals("""{"user":"ana","deviceId":"dev-1"}""", asked)

            // /slow answers after 500 ms, after the dialog is dismissed; the 800 ms sleep lets
            // that answer arrive, and the text must still stay empty.
            service.state.value = Event(url("/slow"))
            dialog.dismiss()
            Thread.sleep(800)
            s.settle()
            assertEquals("", dialog.binding.contentText.text.toString())

            // Once the flag is false, the same event no longer shows the dialog.
            s.serve(mapOf("APP_CHECKUSER_DIALOG_ENABLED" to false))
            s.refresh()
            service.state.value = Event(url("/check"))
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun configUpdateShowsTheNotesWithBothVersionsAndUpdatesOnItsButtonOrAtOnce() {
        // The notes' placeholders are filled with the applied and served versions, e.g. 3 and 5
        // give "Da versão 3 para a 5".
        val configs = mapOf("version" to 5, "version_notes" to "Da versão {oldVersion} para a {newVersion}")
        MainScreen(tmp.newFile(), emptyMap(), mapOf("LBL_UPDATE_CONFIG" to "Novidades", "LBL_UPDATE" to "Atualizar"), configs).use { s ->
            val prefs = s.activity.getSharedPreferences("prefs", 0)
            val remote = s.viewModel<ConnectionViewModel>()
            val dialog = s.fragment<UpdateConfigConfirmationFragment>("DtDialogUpdateConfigConfirmation").dialog.value as MessageDialog
            // No version applied yet: the update runs without notes
            s.settle(remote.check(""))
            s.await { prefs.getString("config_version", null) == "5" }
            assertFalse(dialog.isShowing)

            // An older applied version makes the update wait for confirmation.
            prefs.edit().putString("config_version", "3").apply()
            s.settle(remote.check(""))
            assertTrue(dialog.isShowing)
            assertEquals("Novidades" to "Da versão 3 para a 5", dialog.texts())
            assertEquals("Atualizar", dialog.binding.btnSuccess.text.toString())
            dialog.binding.btnSuccess.performClick()
            s.await { prefs.getString("config_version", null) == "5" }
            assertFalse(dialog.isShowing)
            // A new screen gets the same event again: it is used up
            s.controller.recreate()
            s.settle()
            assertFalse((s.fragment<UpdateConfigConfirmationFragment>("DtDialogUpdateConfigConfirmation").dialog.value as MessageDialog).isShowing)
            assertTrue(s.koin<CacheStore>().profilesJson()!!.contains("\"version\":5"))

            // With auto update on, version 4 moves to 5 with no dialog click.
            prefs.edit().putString("config_version", "4").apply()
            s.serve(mapOf("APP_CONFIG_AUTO_UPDATE" to true), configs = configs)
            s.refresh()
            s.settle(remote.check(""))
            s.await { prefs.getString("config_version", null) == "5" }
        }
    }

    @Test
    fun configImportOffersTheClipboardsProfileOnceAndStopsAtTheHiddenAlgorithmNames() {
        val labels = mapOf("LBL_CONFIG_IMPORT_TITLE" to "Importar", "LBL_CONFIG_IMPORT_MESSAGE" to "Importar a configuração copiada?",
            "LBL_CONFIG_IMPORT_BTN_IMPORT" to "Importar agora", "LBL_CONFIG_IMPORT_ERROR" to "Configuração inválida")
        MainScreen(tmp.newFile(), mapOf("APP_ERROR_TOAST_ENABLED" to true), labels).use { s ->
            // EncryptedPayload's layout: the key's length, the key, then the IV and the ciphertext
            val key = Base64.encodeToString("segredo".toByteArray(), Base64.NO_WRAP).toByteArray()
            // The 48 zero bytes hold the IV and ciphertext, and Base64 turns them into 64
            // characters.
            val sealed = Base64.encodeToString(ByteArray(48), Base64.NO_WRAP).toByteArray()
            // ByteBuffer writes the length big-endian in 4 bytes, so the payload is 4 + 12 + 64 =
            // 80 bytes.
            val payload = ByteBuffer.allocate(4 + key.size + sealed.size).putInt(key.size).put(key).put(sealed).array()
            s.activity.getSystemService(ClipboardManager::class.java)!!
                .setPrimaryClip(ClipData.newPlainText("", Base64.encodeToString(payload, Base64.NO_WRAP)))
            // Pausing and resuming makes the activity look at the clipboard again.
            s.controller.pause().resume()
            val dialog = s.fragment<ConfigImportFragment>("DtDialogConfigImport").dialog
            assertTrue(dialog.isShowing)
            assertEquals("Importar" to "Importar a configuração copiada?", dialog.texts())
            assertEquals("Importar agora", dialog.binding.btnSuccess.text.toString())

            // The digest and cipher are named by hidden strings (""), so decoding fails: the dialog
            // closes, nothing is stored and the main screen shows the error.
            val stored = s.koin<CacheStore>().profilesJson()
            dialog.binding.btnSuccess.performClick()
            s.settle()
            assertFalse(dialog.isShowing)
            assertEquals(stored, s.koin<CacheStore>().profilesJson())
            assertEquals("Configuração inválida", (ShadowToast.getLatestToast().view as TextView).text.toString())
            // The clipboard still holds the same profile, yet the dialog is not offered again.
            s.controller.pause().resume()
            assertFalse(dialog.isShowing)
        }
    }
}
