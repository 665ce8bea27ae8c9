package model;

/** An item shown in priority order (lower first). */
public class PriorityItem {
    /**
     * Lower values come first; negative and duplicate priorities aren't rejected here.
     */
    public final int priority;

    public PriorityItem(int priority) {
        this.priority = priority;
    }
}
