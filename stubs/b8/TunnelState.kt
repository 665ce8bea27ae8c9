// Stand-in for the tunnel engine's states (see SshTunnel): the ones the stand-in reports.
package b8

enum class TunnelState { STOPPED, CONNECTING, CONNECTED, DISCONNECTED, STOPPING }
