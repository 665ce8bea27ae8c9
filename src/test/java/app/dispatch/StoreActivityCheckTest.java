package app.dispatch;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import org.junit.Test;

public class StoreActivityCheckTest {
    /**
     * Asks whether seen is the held state and that state is still active.
     */
    private static Object check(StoreState held, StoreState seen) {
        return new StoreActivityCheck(held, null).invoke(seen, null);
    }

    @Test
    public void trueOnlyForTheHeldStateWhileNeitherFailedNorFinished() {
        StoreState state = new StoreState();
        assertEquals(true, check(state, state));
        assertEquals(false, check(state, new StoreState()));
        ExceptionState failed = new ExceptionState(new IOException("read"));
        // A failed state is never active, even when it is the held one.
        assertEquals(false, check(failed, failed));
        FinalState finished = new CacheFailure(new CancellationException());
        // Neither is a finished state.
        assertEquals(false, check(finished, finished));
    }
}
