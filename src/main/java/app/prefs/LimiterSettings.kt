package app.prefs

import cache.CacheStore
import injection.DefinitionScope

/** Whether the connection limiter runs: only for a selected profile that names a check-user URL to ask. */
class LimiterSettings(private val cacheStore: CacheStore) {
    /**
     * No selected profile, or a null or empty URL, all mean off.
     */
    fun enabled(): Boolean = !cacheStore.current()?.urlCheckUser.isNullOrEmpty()

    companion object {
        /** Its Koin definition (module 5, beside the cached profiles it reads). */
        @JvmField
        val definition: (DefinitionScope, Any?) -> LimiterSettings = { scope, _ -> LimiterSettings(scope.get(null, CacheStore::class, null) as CacheStore) }
    }
}
