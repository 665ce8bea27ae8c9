package app.priority;

import static org.junit.Assert.*;

import b4.d_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {
    @Test
    public void mapsBothWaysAndRejectsUnknown() {
        for (d_2 priority : d_2.values()) {
            // Every priority survives a round trip through its value.
            assertSame(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
        }
        assertEquals(1, PriorityMapping.toValue(d_2.VERY_LOW));
        // 3 maps to no priority.
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(3));
        // Null is rejected with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> PriorityMapping.toValue(null));
    }
}
