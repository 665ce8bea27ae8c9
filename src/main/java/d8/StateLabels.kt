package d8

/** The notification's text for each tunnel state; a state without a label shows as it is. */
class StateLabels {
    /**
     * Unknown states fall back to their own name, so a non-null state never yields null.
     */
    fun get(state: String): CharSequence? = LABELS[state] ?: state

    private companion object {
        val LABELS = mapOf(
            "CONNECTING" to "CONECTANDO...",
            "CONNECTED" to "VPN ESTABELECIDA",
            "DISCONNECTED" to "DESCONECTADO",
            "STOPPING" to "PARANDO...",
            "STOPPED" to "PARADO"
        )
    }
}
