/*
 * A final subclass of f.c_2 that declares no members of its own.
 */
package app.util;

public final class TlsFallbackFactory extends f.c_2 {
}
