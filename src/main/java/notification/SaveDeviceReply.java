package notification;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.e0_2;

/** The notification service's (empty) answer to saveDevice; a protobuf-lite message. */
public final class SaveDeviceReply extends GeneratedMessageLite<SaveDeviceReply, SaveDeviceReply.Builder> {
    private static final SaveDeviceReply DEFAULT_INSTANCE = new SaveDeviceReply();
    private static volatile Parser<SaveDeviceReply> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(SaveDeviceReply.class, DEFAULT_INSTANCE);
    }

    private SaveDeviceReply() {
    }

    public static SaveDeviceReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SaveDeviceReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                }
                return PARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }

    public static final class Builder extends e0_2<SaveDeviceReply, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
