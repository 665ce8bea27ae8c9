/*
 * Keeps a two-way table between three d_2 constants and the integers 0 to 2. The static block
 * fills the forward HashMap by hand and then derives the reverse SparseArray from it. fromValue
 * and toValue only look up these tables and throw when a key is missing.
 */
package app.priority;

import android.util.SparseArray;

import b4.d_2;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    
    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;

    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap();
        
        valueByPriority.put(d_2.DEFAULT, 0);
        valueByPriority.put(d_2.VERY_LOW, 1);
        valueByPriority.put(d_2.HIGHEST, 2);
        
        // The reverse table is built from the forward map, so each entry appears in both tables;
        // for example HIGHEST→2 gives priorityByValue[2]=HIGHEST. HashMap iteration order is
        // unspecified, and SparseArray.append still keeps keys sorted when they arrive out of
        // order.
        for (d_2 priority : (Set<d_2>) valueByPriority.keySet()) {
            priorityByValue.append((Integer) valueByPriority.get(priority), priority);
        }
    }

    /**
     * Maps 1 to VERY_LOW; any key outside 0–2, such as 5, throws IllegalArgumentException.
     */
    public static d_2 fromValue(int value) {
        d_2 priority = (d_2) priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }

    /**
     * A null priority or one missing from the map throws IllegalStateException instead of
     * returning a default.
     */
    public static int toValue(d_2 priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}
