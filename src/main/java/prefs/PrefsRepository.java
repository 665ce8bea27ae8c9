package prefs;

import java.util.concurrent.TimeUnit;

import app.dispatch.TaskDispatcher;
import channels.PrefsChannelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import prefsapi.PrefsStub;

/** Fetches the profiles and their categories from the backend. */
public final class PrefsRepository {
    public final PrefsChannelFactory channelSource;
    public final Lazy stub;

    public PrefsRepository(PrefsChannelFactory channelSource) {
        this.channelSource = channelSource;
        // A synchronized lazy, so the stub is built once, on the first fetch, even with concurrent
        // callers.
        this.stub = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(10, this));
    }

    /** The profiles and their categories for that user, as JSON; throws when the backend can't be reached. */
    public String fetch(String userId) {
        // A blocking call, so keep it off the main thread.
        return ((PrefsStub) stub.getValue()).withTimeout(TimeUnit.SECONDS).getConfigs(userId);
    }
}
