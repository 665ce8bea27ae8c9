package model;

/** An item sorted by priority (AppDefinitions.byPriorityComparator). */
public class PriorityItem {
    public int priority;
}
