package device;

/** What the app tells the notification service about this device. */
public final class DeviceInfo {
    public final String deviceId;
    public final String deviceName;
    public final String model;
    public final String osVersion;
    public final String pushToken;

    /**
     * deviceId is empty when ANDROID_ID is unavailable. The other fields are kept as given.
     */
    public DeviceInfo(String deviceId, String deviceName, String model, String osVersion, String pushToken) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.model = model;
        this.osVersion = osVersion;
        this.pushToken = pushToken;
    }
}
