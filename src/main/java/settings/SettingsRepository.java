package settings;

import java.util.concurrent.TimeUnit;

import app.dispatch.TaskDispatcher;
import channels.SettingsChannelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import settingsapi.SettingsStub;

/** Fetches the app strings from the backend. */
public final class SettingsRepository {
    public final SettingsChannelFactory channelSource;
    public final Lazy stub;

    public SettingsRepository(SettingsChannelFactory channelSource) {
        this.channelSource = channelSource;
        // A synchronized lazy, so the stub is built once, on the first fetch, even with concurrent
        // callers.
        this.stub = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(9, this));
    }

    /** The app strings for that user, as JSON; throws when the backend can't be reached. */
    public String fetch(String userId) {
        // A blocking call, so keep it off the main thread.
        return ((SettingsStub) stub.getValue()).withTimeout(TimeUnit.SECONDS).getAppStrings(userId);
    }
}
