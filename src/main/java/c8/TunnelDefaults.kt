package c8

/** Socket buffer sizes, in bytes, the tunnel's connection starts with. */
object TunnelDefaults {
    /**
     * 64 * 1024 = 65536 bytes, the same in both directions.
     */
    const val inboundOption = 64 * 1024
    const val outboundOption = 64 * 1024
}
