package notification;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.e0_2;

/** The device the app registers with the notification service; a protobuf-lite message (proto3). */
public final class Device extends GeneratedMessageLite<Device, Device.Builder> {
    private static final Device DEFAULT_INSTANCE = new Device();
    private static volatile Parser<Device> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Device.class, DEFAULT_INSTANCE);
    }

    private String deviceId_ = "";
    private String deviceName_ = "";
    private String model_ = "";
    private String osVersion_ = "";
    private String pushToken_ = "";

    private Device() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Device getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getDeviceId() {
        return deviceId_;
    }

    public String getDeviceName() {
        return deviceName_;
    }

    public String getModel() {
        return model_;
    }

    public String getOsVersion() {
        return osVersion_;
    }

    public String getPushToken() {
        return pushToken_;
    }

    public static void setDeviceId(Device device, String value) {
        device.deviceId_ = value == null ? "" : value;
    }

    public static void setDeviceName(Device device, String value) {
        device.deviceName_ = value == null ? "" : value;
    }

    public static void setModel(Device device, String value) {
        device.model_ = value == null ? "" : value;
    }

    public static void setOsVersion(Device device, String value) {
        device.osVersion_ = value == null ? "" : value;
    }

    public static void setPushToken(Device device, String value) {
        device.pushToken_ = value == null ? "" : value;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Device();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // proto3, five string fields numbered 1 to 5 (0x208 = string, checked UTF-8)
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208",
                        new Object[] {"deviceId_", "deviceName_", "model_", "osVersion_", "pushToken_"});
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

    public static final class Builder extends e0_2<Device, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
