package model;

/** An item sorted by order (AppDefinitions.byOrderComparator). */
public class OrderedItem {
    public int order;
}
