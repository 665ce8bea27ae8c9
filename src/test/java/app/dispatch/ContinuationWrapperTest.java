package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ContinuationWrapperTest {
    @Test
    public void resumesItsCollectorAsAResumption() {
        List<Object> emitted = new ArrayList<>();
        DataStoreCollector collector = (value, continuation) -> {
            emitted.addAll(Arrays.asList(value, continuation));
            return "emitted";
        };
        ContinuationWrapper wrapper = new ContinuationWrapper(collector, null);

        assertEquals("emitted", wrapper.invokeSuspend("result"));
        // The collector receives a null value and the wrapper itself as its continuation.
        assertEquals(Arrays.asList(null, wrapper), emitted);
        assertEquals("result", wrapper.result);
        // Running invokeSuspend sets the sign bit of label.
        assertNotEquals(0, wrapper.label & Integer.MIN_VALUE);
    }
}
