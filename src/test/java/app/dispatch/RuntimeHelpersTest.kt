package app.dispatch

import app.datastore.DataStoreLambda
import context.CombinedTaskContext
import context.ContextInterceptor
import context.EmptyTaskContext
import context.TaskContext
import context.TaskContextElement
import coroutines.TaskElement
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import json.JsonValue
import jobs.DeferredJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import model.OrderedItem
import model.PriorityItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import prefs.MutablePrefs
import prefs.PrefKey
import java.lang.reflect.Type
import signals.Signal
import store.StoreCorruptionException
import text.RegexMatch

/** The DataStore pieces of the merged classes and the runtime helpers they carry. */
@RunWith(RobolectricTestRunner::class)
class RuntimeHelpersTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun oneActiveStorePerFileUntilTheStoreCompletes() {
        // Any file works, since only its path is compared across stores.
        val file = tmp.newFile("prefs.preferences_pb")
        val first = CachedFile { file }
        // As the first active store for this file, the dispatcher returns the file itself.
        assertSame(file, TaskDispatcher(0, first).invoke())
        // A distinct File object with the same path still counts as the same file.
        val second = TaskDispatcher(0, CachedFile { File(file.path) })
        assertTrue(assertThrows(IllegalStateException::class.java) { second.invoke() }.message!!.startsWith("There are multiple DataStores"))

        // Completing with a null cause marks the first store finished and frees its file.
        TaskHandler(0, first).invoke(null)
        assertEquals(StoreState::class.java, first.events.value.javaClass)
        // Once the first store has completed, the second may claim the path.
        assertEquals(file.path, (second.invoke() as File).path)
        val failure = IOException("scope ended")
        // A non-null cause is kept as the finalException of a CacheFailure.
        TaskHandler(0, first).invoke(failure)
        assertSame(failure, (first.events.value as CacheFailure).finalException)
        // The store that failed can still hand back its file.
        assertEquals(file.path, (TaskDispatcher(0, first).invoke() as File).path)
    }

    @Test
    fun corruptionGivesEmptyPreferencesAndAScopeEndFailsThePendingUpdate() {
        // The process name ends the corruption log line, so it is pinned here.
        ShadowProcess.setProcessName("com.jenetconexao.pro:vpn")
        for ((handler, tag) in listOf(DataStoreLambda.sessionsCorruptionHandler to "FirebaseSessionsRepo",
                DataStoreLambda.settingsCorruptionHandler to "SessionsSettings")) {
            // Corruption is answered with empty preferences instead of a failed read.
            val prefs = handler.invoke(StoreCorruptionException("bad", null)) as MutablePrefs
            assertTrue(prefs.preferences.asMap().isEmpty())
            // Each handler logs exactly once, under its own tag.
            assertTrue(ShadowLog.getLogsForTag(tag).single().msg.endsWith(" DataStore in com.jenetconexao.pro:vpn."))
        }
        val cancelled = CompletableDeferred<Any>()
        // A null cause cancels the pending update with CancellationException.
        AppDefinitions.onDataStoreCancel.invoke(UpdateMessage(DeferredJob(cancelled)), null)
        assertTrue(cancelled.getCompletionExceptionOrNull() is CancellationException)
        val failed = CompletableDeferred<Any>()
        val cause = IOException("disk gone")
        // A non-null cause fails the update with that same exception.
        AppDefinitions.onDataStoreCancel.invoke(UpdateMessage(DeferredJob(failed)), cause)
        assertSame(cause, failed.getCompletionExceptionOrNull())
    }

    @Test
    fun taskHandlerHelpers() {
        // A collection that contains itself, so formatting must not recurse.
        val self = object : kotlin.collections.AbstractCollection<Any?>() {
            override val size = 1
            override fun iterator() = listOf<Any?>(this).iterator()
        }
        // The self reference prints as "(this Collection)", and other elements print via toString.
        assertEquals("(this Collection)", TaskHandler(12, self).invoke(self))
        assertEquals("5", TaskHandler(12, self).invoke(5))
        // Index 2 is the second capture group, b. Index 0 would be the whole match.
        assertEquals("b", (TaskHandler(13, Regex("(a)(b)").find("ab")!!.groups).invoke(2) as MatchGroup).value)
        // The range is inclusive, so 1..3 of "hello" gives "ell".
        assertEquals("ell", TaskHandler(14, "hello").invoke(1..3))

        val original = IllegalStateException("lost")
        // Only a mapper returning the same instance passes it through. A different result or a
        // throw yields null.
        assertSame(original, TaskHandler(15, { t: Throwable -> t }).invoke(original))
        assertNull(TaskHandler(15, { _: Throwable -> IllegalStateException("other") }).invoke(original))
        assertNull(TaskHandler(15, { _: Throwable -> throw IOException() }).invoke(original))

        var cancelled = false
        // Task 16 cancels the subscription it holds.
        TaskHandler(16, stream.Subscription { cancelled = true }).invoke(null)
        assertTrue(cancelled)
        // Task 17 throws IllegalStateException with its held text as the message.
        assertEquals("why", assertThrows(IllegalStateException::class.java) { TaskHandler(17, "why").invoke(null) }.message)
    }

    /**
     * Each element is its own key, so only the same element replaces another in a merge.
     */
    private class Element(val name: String) : TaskContextElement, CoroutineContext.Key<Element> {
        override val key: CoroutineContext.Key<*> get() = this
        override fun toString() = name
    }

    private class Interceptor : ContextInterceptor {
        override fun toString() = "interceptor"
    }

    /**
     * Folds left to right, so "/a/b" shows element order.
     */
    private fun names(context: TaskContext) = context.fold("") { acc, e -> "$acc/$e" }

    @Test
    fun appDefinitionsHelpers() {
        // Ascending by priority, so 1 sorts before 3.
        assertTrue((AppDefinitions.byPriorityComparator.invoke(PriorityItem(1), PriorityItem(3)) as Int) < 0)
        // Ascending by order, so 5 sorts after 2.
        assertTrue((AppDefinitions.byOrderComparator.invoke(OrderedItem(5), OrderedItem(2)) as Int) > 0)
        val a = Element("a")
        val b = Element("b")
        // An empty accumulator gives the element alone, with no leading separator.
        assertEquals("a", AppDefinitions.joinElementsFunction.invoke("", a))
        assertEquals("a, b", AppDefinitions.joinElementsFunction.invoke("a", b))
        // the interceptor stays outermost; an element of the same key is replaced
        val withInterceptor = CombinedTaskContext(Interceptor(), a)
        for (merge in listOf(AppDefinitions.mergeContextFunction, AppDefinitions.mergeElementFunction)) {
            // Merging into the empty context returns the element itself, not a combined context.
            assertSame(a, merge.invoke(EmptyTaskContext.INSTANCE, a))
            assertEquals("/a/b/interceptor", names(merge.invoke(withInterceptor, b) as TaskContext))
            assertEquals("/b/interceptor", names(merge.invoke(CombinedTaskContext(Interceptor(), b), b) as TaskContext))
        }
        assertEquals(true, AppDefinitions.passThroughBoolean.invoke(true, null))
        // Adds one, so 2 gives 3.
        assertEquals(3, AppDefinitions.countFunction.invoke(2, null))
        assertSame(a, AppDefinitions.passThroughAny.invoke(a, null))
        // Returns null whatever it is given.
        assertNull(AppDefinitions.discardFunction.invoke(a, null))
        val signal = object : Signal {}
        assertSame(signal, AppDefinitions.passThroughFunction.invoke(signal, null))
    }

    @Test
    fun dataStoreLambdaHelpers() {
        // No migrations are produced for this context.
        assertEquals(emptyList<Any>(), DataStoreLambda.contextReader.invoke(org.robolectric.RuntimeEnvironment.getApplication()))
        // Entries are indented two spaces and shown as key = value.
        assertEquals("  user = alice", DataStoreLambda.entryFormatter.invoke(java.util.AbstractMap.SimpleEntry(PrefKey("user"), "alice")))
        // Reads the protocol field of the JSON value.
        assertEquals("ssh", DataStoreLambda.tokenReader.invoke(JsonValue(com.google.gson.JsonParser.parseString("""{"protocol":"ssh"}"""))))
        assertEquals("k: v", DataStoreLambda.mapEntryFormatter.invoke(java.util.AbstractMap.SimpleEntry("k", "v")))
        val match = RegexMatch(Regex("""\[([^]]*)]""").find("[a,b|c]")!!)
        // Checked over several draws, each of which must be one of the group's alternatives. Comma
        // and pipe both separate them.
        repeat(5) { assertTrue(DataStoreLambda.matchPicker.invoke(match) in listOf("a", "b", "c")) }
        assertEquals("line", DataStoreLambda.lineIdentity.invoke("line"))
        val dispatcherLike = object : TaskElement {}
        // tryCastTask keeps a TaskElement, and tryCastDispatch gives null for it.
        assertSame(dispatcherLike, DataStoreLambda.tryCastTask.invoke(dispatcherLike))
        assertNull(DataStoreLambda.tryCastDispatch.invoke(dispatcherLike))
        // Lambda 18 returns null for the exception instead of rethrowing.
        assertNull(DataStoreLambda(18).invoke(IOException()))
        // Types are shown by their full type name, generics included.
        assertEquals("java.util.List<java.lang.String>", DataStoreLambda.stacktraceMapper.invoke(object : Type {
            override fun getTypeName() = "java.util.List<java.lang.String>"
        }))
    }
}
