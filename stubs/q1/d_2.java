// Guava's CharMatcher base under its shrunk name; the app's matchers only extend it and name themselves.
package q1;

public abstract class d_2 {
    protected d_2() {}
}
