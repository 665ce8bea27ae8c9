// Merged statics under one shrunk name: e = Kotlin's Boxing.boxBoolean, h = the ServiceMessage of a broadcast's key,
// f = a profile's connector (the one of its kind, app.presenter's ServerProfile.connector), i = the tunnel's log list
// (MessageLog.messages).
package c2;

public final class p_2 {
    private p_2() {}

    public static Boolean e(boolean value) { return value; }

    public static messaging.ServiceMessage h(int key) { return messaging.ServiceMessage.values()[key]; }

    public static java.util.List<app.log.LogMessage> i() { return app.log.MessageLog.messages; }

    public static launcher.Connector f(app.config.ServerProfile profile) { return app.presenter.ProfileConnectorKt.getConnector(profile); }
}
