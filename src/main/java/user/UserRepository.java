package user;

import java.util.concurrent.TimeUnit;

import app.dispatch.TaskDispatcher;
import channels.UserChannelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import userapi.UserStub;

/** Fetches the app config from the backend. */
public final class UserRepository {
    public final UserChannelFactory channelSource;
    public final Lazy stub;

    public UserRepository(UserChannelFactory channelSource) {
        this.channelSource = channelSource;
        // SYNCHRONIZED: the stub is built once, even when fetches start on several threads.
        this.stub = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TaskDispatcher(8, this));
    }

    /** The app config for that user, as JSON; throws when the backend can't be reached. */
    public String fetch(String userId) {
        // Blocks the calling thread until the reply arrives, so callers run it off the main
        // thread.
        return ((UserStub) stub.getValue()).withTimeout(TimeUnit.SECONDS).getAppConfig(userId);
    }
}
