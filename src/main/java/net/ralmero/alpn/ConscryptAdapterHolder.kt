package net.ralmero.alpn

/** Marks where the Conscrypt adapter is made on demand; it holds no state of its own. */
class ConscryptAdapterHolder
