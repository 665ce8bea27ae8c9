package prefs;

import java.util.concurrent.TimeUnit;

import app.dispatch.TaskDispatcher;
import c9.c_2;
import c9.d_2;
import channels.PrefsChannelFactory;
import prefsapi.PrefsStub;

/** Fetches the profiles and their categories from the backend. */
public final class PrefsRepository {
    public final PrefsChannelFactory channelSource;
    public final c_2 stub;

    public PrefsRepository(PrefsChannelFactory channelSource) {
        this.channelSource = channelSource;
        this.stub = va.a_2.o(d_2.SYNCHRONIZED, new TaskDispatcher(10, this));
    }

    /** The profiles and their categories for that user, as JSON; throws when the backend can't be reached. */
    public String fetch(String userId) {
        return ((PrefsStub) stub.getValue()).withTimeout(TimeUnit.SECONDS).getConfigs(userId);
    }
}
