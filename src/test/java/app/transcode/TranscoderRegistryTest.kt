package app.transcode

import app.encode.ResourceWriter
import app.resource.ResourceEntry
import com.google.android.gms.internal.measurement.o0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class TranscoderRegistryTest {
    private val first = object : Transcoder {}
    private val second = object : Transcoder {}

    @Test
    fun findsFirstMatchingTranscoder() {
        val registry = TranscoderRegistry()
        registry.entries.add(TranscoderEntry(Any::class.java, String::class.java, first))
        registry.entries.add(TranscoderEntry(Number::class.java, String::class.java, second))
        registry.entries.add(TranscoderEntry(Number::class.java, StringBuilder::class.java, second))
        // A String already is a CharSequence, so the shared o0_2.x comes back instead of a
        // registered transcoder.
        assertSame(o0_2.x, registry.findTranscoder(String::class.java, CharSequence::class.java))
        // Integer matches both the Any and the Number entries, and the one added first wins.
        assertSame(first, registry.findTranscoder(Int::class.javaObjectType, String::class.java))
        // No entry yields Long, which is an IllegalArgumentException rather than null.
        assertThrows(IllegalArgumentException::class.java) {
            registry.findTranscoder(Int::class.javaObjectType, Long::class.javaObjectType)
        }
        // String appears once although two entries produce it, and the order follows the entries.
        assertEquals(listOf(String::class.java, StringBuilder::class.java),
            registry.findConvertibleTypes(Int::class.javaObjectType, CharSequence::class.java))
        assertEquals(listOf(Any::class.java), registry.findConvertibleTypes(String::class.java, Any::class.java))
    }

    @Test
    fun findsResourceWriter() {
        val writer = object : ResourceWriter {}
        val registry = TranscoderRegistry(1)
        registry.entries.add(ResourceEntry(CharSequence::class.java, writer))
        // The CharSequence entry also serves its subtype String, while Integer matches nothing and
        // gets null.
        assertSame(writer, registry.findResourceTranscoder(String::class.java))
        assertNull(registry.findResourceTranscoder(Int::class.javaObjectType))
    }

    @Test
    fun splitsStringFormIntoHeaderPairs() {
        // Removing "HOST" also drops the "Host" entry, so names match regardless of case.
        val registry = TranscoderRegistry("rotate=rotate=a, b;Host#x,c,d")
        registry.removeEntries("HOST")
        assertEquals(listOf("rotate=a", "b", "c", "d"),
            registry.toArray().namesAndValues.toList())
    }
}
