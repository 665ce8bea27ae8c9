package app.headers;

/**
 * Header names and values, alternating: each name at an even index with its value after it.
 */
public final class HeaderList {
    public final String[] namesAndValues;

    /**
     * The array is kept as given; an odd length leaves the last name without a value.
     */
    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
