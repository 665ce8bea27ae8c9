package app.datastore

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import coroutines.Scope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reflect.PropertyRef

@RunWith(RobolectricTestRunner::class)
class DataStoreDelegateTest {
    @Test
    fun oneStorePerDelegateInItsOwnFileAndOneActiveStorePerFile() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // SupervisorJob keeps one failing child from cancelling the rest of the store's scope.
        val scope = object : Scope { override val coroutineContext = SupervisorJob() + Dispatchers.IO }
        val noMigrations: (Any?) -> Any? = { emptyList<Any>() }
        val property = PropertyRef(DataStoreDelegateTest::class.java, "store", "getStore()Lprefs/PrefsStore;")
        val delegate = DataStoreDelegate("delegated", null, noMigrations, scope)
        val store = delegate.getValue(context, property)
        // Repeated reads through the same delegate return the same store instance.
        assertSame(store, delegate.getValue(context, property))

        val key = stringPreferencesKey("user")
        store.edit { it[key] = "alice" }
        assertEquals("alice", store.data.first()[key])
        // The file is named after the delegate, as filesDir/datastore/<name>.preferences_pb.
        assertTrue(File(context.filesDir, "datastore/delegated.preferences_pb").isFile)

        // A second delegate with the same name targets the same file. Creating it succeeds, and
        // the failure comes on the first read.
        val second = DataStoreDelegate("delegated", null, noMigrations, scope).getValue(context, property)
        val failure = assertThrows(IllegalStateException::class.java) { runBlocking { second.data.first() } }
        assertTrue(failure.message!!.startsWith("There are multiple DataStores active for the same file"))
        // Cancelled so the store's coroutines end with the test.
        scope.cancel()
    }
}
