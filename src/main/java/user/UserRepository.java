package user;

import java.util.concurrent.TimeUnit;

import app.dispatch.TaskDispatcher;
import c9.c_2;
import c9.d_2;
import channels.UserChannelFactory;
import userapi.UserStub;

/** Fetches the app config from the backend. */
public final class UserRepository {
    public final UserChannelFactory channelSource;
    public final c_2 stub;

    public UserRepository(UserChannelFactory channelSource) {
        this.channelSource = channelSource;
        this.stub = va.a_2.o(d_2.SYNCHRONIZED, new TaskDispatcher(8, this));
    }

    /** The app config for that user, as JSON; throws when the backend can't be reached. */
    public String fetch(String userId) {
        return ((UserStub) stub.getValue()).withTimeout(TimeUnit.SECONDS).getAppConfig(userId);
    }
}
