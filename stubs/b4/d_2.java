// Stand-in for the datatransport library's Priority enum (not served on Maven Central), under its shrunk name.
package b4;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
