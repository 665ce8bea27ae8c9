package app.prefs

import cache.CacheStore

/** Whether the connection limiter runs: only for a selected profile that names a check-user URL to ask. */
class LimiterSettings(private val cacheStore: CacheStore) {
    fun enabled(): Boolean = !cacheStore.current()?.urlCheckUser.isNullOrEmpty()
}
