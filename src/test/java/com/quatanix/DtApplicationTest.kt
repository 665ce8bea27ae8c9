package com.quatanix

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dispatch.TaskHandler
import app.prefs.LimiterSettings
import app.service.DependencyResolver
import base.BaseActivity
import cache.CacheStore
import com.tencent.mmkv.MMKV
import device.DeviceRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefsRepository
import prefs.PrefsStore
import prefs.PrefsWrapper
import settings.SettingsCache
import settings.SettingsRepository
import storage.MmkvHolder
import user.UserCache
import user.UserRepository
import viewmodel.ConfigStateViewModel
import viewmodel.DownloadViewModel
import viewmodel.InstallViewModel
import viewmodel.SessionViewModel
import viewmodel.UpdateViewModel

/** The Koin start: the manifest's Application loads the seven modules. */
@RunWith(RobolectricTestRunner::class)
class DtApplicationTest {
    @Test
    fun everyDefinitionResolvesAndTheActivityAndItsFragmentsShareKoinMadeViewModels() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DtApplication)
        val koin = app.getKoin()
        for (type in listOf(Application::class, Context::class, MMKV::class, UserCache::class, UserRepository::class,
                SettingsRepository::class, SettingsCache::class, PrefsStore::class, PrefsWrapper::class, CacheStore::class,
                PrefsRepository::class, MmkvHolder::class, DeviceRegistrar::class, LimiterSettings::class)) {
            // Each listed type must resolve from Koin to an instance of that same type.
            assertTrue(type.isInstance(koin.get(type, null, null)))
        }
        // Two lookups return one object, so UserCache is bound as a single instance.
        assertSame(koin.get(UserCache::class, null, null), koin.get(UserCache::class, null, null))
        // Every index from 0 to 8 must give a non-null result.
        for (n in 0..8) assertNotNull(DependencyResolver(app, n).invoke())

        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        for (type in listOf(UpdateViewModel::class, DownloadViewModel::class, ConfigStateViewModel::class,
                InstallViewModel::class, SessionViewModel::class)) {
            val viewModel = ViewModelProvider(activity)[type.java]
            // The fragment's lookup must return the activity's instance, so both share one view
            // model.
            assertSame(viewModel, q1.d_2.l(fragment, type))
        }
        assertSame(koin.get(UserCache::class, null, null), ViewModelProvider(activity)[UpdateViewModel::class.java].userCache)
    }

    @Test
    fun atInfoLevelTheModuleLoadIsTimedAndCounted() {
        val app = RuntimeEnvironment.getApplication() as DtApplication
        // Stops the Koin the Application started, so a new one can start here with a logger that
        // captures lines.
        stopKoin()
        val lines = mutableListOf<String>()
        val declaration = arrayOfNulls<za.a_2>(1)
        val koin = startKoin {
            logger(object : Logger(Level.INFO) {
                override fun display(level: Level, msg: String) { lines += msg }
            })
            declaration[0] = za.a_2(this)
            TaskHandler(1, app).invoke(declaration[0])
        }.koin
        assertEquals("[init] declare Android Context", lines.first())
        // The expected count comes from the declared definitions map, so the log must match
        // whatever the modules declare.
        val count = (declaration[0]!!.a.b.s as Map<*, *>).size
        // Matches e.g. "loaded 42 definitions - 1.23 ms"; E and - allow a duration in exponent
        // form.
        assertTrue(lines.toString(), lines.any { it.matches(Regex("loaded $count definitions - [0-9.E-]+ ms")) })
        assertTrue(koin.get<UserCache>() is UserCache)
    }
}
