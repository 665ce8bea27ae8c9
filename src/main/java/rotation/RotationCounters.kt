package rotation

/** Per match index, the alternative a bracketed payload group last rotated to. */
object RotationCounters {
    /**
     * A plain LinkedHashMap: not synchronized, and entries keep insertion order.
     */
    @JvmField
    val counters = LinkedHashMap<Int, Int>()
}
