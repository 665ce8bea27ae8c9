// The shrinker's outlines of newer platform calls, under a readable name: session tickets (API 29) and typed foreground start (API 34).
package compat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class Compat {
    private Compat() {}

    public static void prepare(SSLSocket socket) { SSLSockets.setUseSessionTickets(socket, true); }

    public static void startForeground(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
