package util

import j7.s_2

/** Reads [key] as a string; a missing key or a null result throws, naming [expression] as Kotlin's null checks do. */
fun s_2.requireString(key: String, expression: String): String =
    t(key).k() ?: throw NullPointerException("$expression must not be null")
