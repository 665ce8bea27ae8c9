package com.quatanix.presenter

import android.app.Application
import android.content.Intent
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.UserCache

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {
    /**
     * stopKoin runs after each test so the next startKoin does not meet an already started
     * context.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun showsTheUrlExtraElseTheConfiguredPageElseCloses() {
        // No URL extra and no APP_WEB_VIEW entry in the cache yet, so the first launch below must
        // finish at once.
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        val cache = UserCache(app, MMKV.defaultMMKV())
        startKoin { modules(module { single { cache } }) }
        fun open(intent: Intent) = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val intent = Intent(app, WebViewActivity::class.java)

        // The config is saved only after this launch. Each later launch then sees the configured
        // page.
        assertTrue(open(intent).isFinishing)
        // The activity reads APP_WEB_VIEW from the cache registered in Koin when the URL extra is
        // absent.
        cache.save("""{"configList":[{"name":"APP_WEB_VIEW","type":"STRING","value":"http://127.0.0.1/news"}]}""")
        assertEquals("http://127.0.0.1/news", shadowOf(open(intent).webView).lastLoadedUrl)
        // Intent(intent) makes a copy, so the shared intent stays without the extra. The explicit
        // URL must win over the configured page.
        val page = Intent(intent).putExtra("URL", "http://127.0.0.1/help")
        assertEquals("http://127.0.0.1/help", shadowOf(open(page).webView).lastLoadedUrl)
    }
}
