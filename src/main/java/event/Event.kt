package event

/** A value for one taker: consume() hands it out once, after which the event counts as handled. */
open class Event<out T>(private val content: T) {
    @JvmField
    var handled = false

    fun consume(): T? {
        // Later calls return null, just as a null content would on the first call.
        if (handled) return null
        handled = true
        return content
    }

    // The spellings MainActivity and ActivityEventHandler read it under
    val isHandled: Boolean get() = handled

    /**
     * The same flag under a second name.
     */
    val hasBeenHandled: Boolean get() = handled

    fun getContentIfNotHandled(): T? = consume()
}
