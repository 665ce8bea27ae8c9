/*
 * Keeps one untyped, ordered list used in two ways. It is either a set of converter entries
 * searched by class assignability, or a flat list of strings split from a delimited input and
 * edited as name/value pairs. The lookup methods cast each element to the entry type they expect,
 * so a given instance must be filled with matching objects for the method called. Lookups return
 * the first match in list order, and the three lookups are synchronized on the instance.
 */
package app.transcode

import app.encode.ResourceWriter
import app.headers.HeaderList
import app.resource.ResourceEntry
import com.google.android.gms.internal.measurement.o0_2

/**
 * A registry to store data type pairs to the set of converters that are registered to convert those types.
 */
class TranscoderRegistry {
    val entries: ArrayList<Any>

    constructor() {
        entries = ArrayList<Any>(20)
    }

    constructor(kind: Int) {
        entries = when (kind) {
            1 -> ArrayList<Any>()
            2 -> ArrayList<Any>()
            // Only kind 3 pre-sizes the list; every kind starts empty.
            3 -> ArrayList<Any>(20)
            else -> ArrayList<Any>()
        }
    }

    private constructor(entries: ArrayList<Any>) {
        this.entries = entries
    }

    /**
     * For example "rotate=a, b;c" loses its prefix once and splits to ["a", "b", "c"]. Adjacent or
     * trailing delimiters give empty strings, as in "a,,b" giving ["a", "", "b"].
     */
    constructor(input: String, prefixRotate: String = "rotate=", delimiters: String = "[,;#]") : this(
        splitEntries(input, prefixRotate, delimiters))

    @Suppress("UNCHECKED_CAST")
    fun toArray(): HeaderList {
        return HeaderList((entries as ArrayList<String>).toTypedArray())
    }

    @Synchronized
    fun <T, S> findTranscoder(
        cz1: Class<T>,
        cz2: Class<S>
    ): Transcoder {
        // When the target type already accepts the source type, no registered entry is consulted
        // and `o0_2.x` is returned.
        if (cz2.isAssignableFrom(cz1)) {
            return o0_2.x
        }
        for (transcoderEntry in entries) {
            transcoderEntry as TranscoderEntry
            // An entry matches when it reads a supertype of `cz1` and produces a subtype of `cz2`.
            // Because the first match wins, registration order decides between overlapping
            // entries.
            if (transcoderEntry.fromClass.isAssignableFrom(cz1) && cz2.isAssignableFrom(
                    transcoderEntry.toClass
                )
            ) {
                return transcoderEntry.transcoder
            }
        }
        throw IllegalArgumentException(
            "No transcoder registered to transcode from " + cz1 + " to " + cz2
        )
    }

    /**
     * Returns null if no writer is registered for the given class.
     */
    @Synchronized
    fun <T> findResourceTranscoder(
        cz: Class<T>
    ): ResourceWriter? {
        for (transcoderEntry in entries) {
            transcoderEntry as ResourceEntry
            // A writer registered for a supertype also serves its subclasses, with the earliest
            // entry winning.
            if (transcoderEntry.resourceClass.isAssignableFrom(cz)) {
                return transcoderEntry.writer
            }
        }
        return null
    }

    fun size(): Int {
        return entries.size
    }

    /**
     * Returns an empty list if no types are registered between dataClass and transcodeClass.
     */
    @Synchronized
    fun <T, R> findConvertibleTypes(
        cz1: Class<T>,
        cz2: Class<R>
    ): ArrayList<Class<*>> {
        val convertibleTypes =  ArrayList<Class<*>>()

        if (cz2.isAssignableFrom(cz1)) {
            convertibleTypes.add(cz2)
            return convertibleTypes
        }

        for (transcoderEntry: (Any) in entries) {
            transcoderEntry as TranscoderEntry
            // Each produced type is listed once even when several entries reach it, in first-seen
            // order.
            if (transcoderEntry.fromClass.isAssignableFrom(cz1) && cz2.isAssignableFrom(
                    transcoderEntry.toClass
                ) && !convertibleTypes.contains(
                    transcoderEntry.toClass
                )
            ) {
                convertibleTypes.add(transcoderEntry.toClass)
            }
        }
        return convertibleTypes
    }

    fun hasMultipleEntries(): Boolean {
        // With name/value pairs, one pair already counts as more than one entry.
        return entries.size > 1
    }

    // Entries are stored as name/value pairs; removes every pair whose name matches.
    fun removeEntries(string: String)
    {
        var i = 0
        while (i < entries.size) {
            // Names sit at even indexes and are compared case-insensitively. For
            // ["A","1","b","2","a","3"] with "a": index 0 matches and both elements go, giving
            // ["b","2","a","3"]. The step back keeps i at 0, "b" is skipped, then index 2 matches,
            // leaving ["b","2"].
            if (string.equals(entries.get(i) as String, ignoreCase = true)) {
                entries.removeAt(i)
                entries.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    companion object {
        private fun splitEntries(input: String, prefixRotate: String, delimiters: String): ArrayList<Any>
        {
            var elements = input
            if (elements.startsWith(prefixRotate)) {
                elements = elements.removePrefix(prefixRotate)
            }

            val entries = ArrayList<Any>()
            val elementsArray = delimiters.toRegex().split(elements)
            for (element: String in elementsArray) {
                entries.add(element.trim())
            }
            return entries
        }
    }
}
