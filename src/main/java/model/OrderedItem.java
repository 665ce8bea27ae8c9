package model;

/** An item shown in its set order (lower first). */
public class OrderedItem {
    /**
     * Lower values come first; negatives and duplicates aren't rejected here.
     */
    public final int order;

    public OrderedItem(int order) {
        this.order = order;
    }
}
