package settings;

import java.util.concurrent.TimeUnit;

import c9.c_2;
import c9.d_2;
import channels.SettingsChannelFactory;
import rpc.CallConfig;
import settingsapi.SettingsStub;
import stubs.StubCalls;
import stubs.StubType;

/** Fetches the app strings from the backend. */
public final class SettingsRepository {
    public final SettingsChannelFactory channelSource;
    public final c_2 stub;

    public SettingsRepository(SettingsChannelFactory channelSource) {
        this.channelSource = channelSource;
        this.stub = va.a_2.o(d_2.SYNCHRONIZED, () -> new SettingsStub(channelSource.get(), CallConfig.DEFAULT.withOption(StubCalls.STUB_TYPE_OPTION, StubType.BLOCKING)));
    }

    /** The app strings for that user, as JSON; throws when the backend can't be reached. */
    public String fetch(String userId) {
        return ((SettingsStub) stub.getValue()).withTimeout(TimeUnit.SECONDS).getAppStrings(userId);
    }
}
