package w9

import com.google.gson.JsonArray

/** A profile's "udp_ports" array as port numbers, in order, duplicates kept. */
object UdpPortParser {
    /**
     * An empty array gives an empty list, and [7300,7300] gives [7300, 7300].
     */
    fun parse(ports: JsonArray): List<Int> = ports.map { it.asInt }
}
