package net.ralmero.alpn

/** Marks where the BouncyCastle adapter is made on demand; it holds no state of its own. */
class BouncyCastleAdapterHolder
