package settings;

import java.util.concurrent.TimeUnit;

import app.dispatch.TaskDispatcher;
import c9.c_2;
import c9.d_2;
import channels.SettingsChannelFactory;
import settingsapi.SettingsStub;

/** Fetches the app strings from the backend. */
public final class SettingsRepository {
    public final SettingsChannelFactory channelSource;
    public final c_2 stub;

    public SettingsRepository(SettingsChannelFactory channelSource) {
        this.channelSource = channelSource;
        this.stub = va.a_2.o(d_2.SYNCHRONIZED, new TaskDispatcher(9, this));
    }

    /** The app strings for that user, as JSON; throws when the backend can't be reached. */
    public String fetch(String userId) {
        return ((SettingsStub) stub.getValue()).withTimeout(TimeUnit.SECONDS).getAppStrings(userId);
    }
}
