package com.velrifen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import app.log.MessageLog;
import com.jenetconexao.pro.R;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import messaging.ServiceMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> reports = new ArrayList<>();

    /**
     * Only mode and port vary between calls. The second test swaps the name "Local" to tell two
     * profiles apart.
     */
    private static String profile(String mode, int port) {
        return "{\"name\":\"Local\",\"mode\":\"" + mode + "\",\"server\":{\"host\":\"127.0.0.1\",\"port\":" + port + "},"
                + "\"auth\":{\"username\":\"u\",\"password\":\"p\"},\"dns_server\":{\"dns1\":\"192.0.2.53\",\"dns2\":\"\"},"
                + "\"udp_ports\":[7300],\"payload\":\"GET / HTTP/1.1[crlf][crlf]\"}";
    }

    private ServiceController<DtVpnService> start(int port) {
        // Collects every key the service broadcasts on DT_ACTION_ACTIVITY. awaitState reads only
        // the last one.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { reports.add(intent.getIntExtra("key", -1)); }
        }, new IntentFilter("DT_ACTION_ACTIVITY"), Context.RECEIVER_NOT_EXPORTED);
        // startSsh only asks for DtVpnService to start. The captured intent is replayed into a
        // service Robolectric builds.
        VpnServiceManager.INSTANCE.startSsh(app, profile("SSH_DIRECT", port), false);
        Intent started = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(DtVpnService.class, started).create().startCommand(0, 1);
    }

    /** Waits for the service to report [state] as [key], then returns its notification. */
    private Notification awaitState(String state, int key) throws InterruptedException {
        // Waits until the last report equals key, at most 400 rounds of 25 ms. Idling lets posted
        // reports arrive.
        for (int i = 0; i < 400 && (reports.isEmpty() || reports.get(reports.size() - 1) != key); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(key, (int) reports.get(reports.size() - 1));
        assertEquals(state, VpnServiceManager.INSTANCE.getState());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1663);
    }

    @Test
    public void connectsToTheServerAndStopsFromTheNotification() throws Exception {
        // A local listener with backlog 1 takes the service's connection. Nothing is ever written
        // back on it.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ServiceController<DtVpnService> service = start(server.getLocalPort());
            try (Socket link = server.accept()) {
                Notification connected = awaitState("CONNECTED", 5);
                assertEquals("VPN ESTABELECIDA", connected.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
                assertEquals("Local", connected.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
                assertEquals(R.drawable.ic_rocket_on, connected.icon);
                assertTrue(connected.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
                // The connection attempt must be logged in MessageLog with a "connecting to"
                // entry.
                assertTrue(MessageLog.messages.stream().anyMatch(m -> m.message.startsWith("connecting to")));
                // While connected, a state request is answered with key 2.
                ServiceMessage.MSG_REGISTER_CLIENT.send(app);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(2, (int) reports.get(reports.size() - 1));

                // The first notification action drops the current link, so the server side reads
                // end of stream. The service then connects again, accepted just below.
                service.withIntent(shadowOf(connected.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
                assertEquals(-1, link.getInputStream().read());
            }
            try (Socket link = server.accept()) {
                Notification reconnected = awaitState("CONNECTED", 5);
                // Another profile while the service runs: its server and its name
                try (ServerSocket other = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                    // A 10 s timeout makes a missing connection fail instead of blocking accept
                    // forever.
                    other.setSoTimeout(10000);
                    VpnServiceManager.INSTANCE.startSsh(app, profile("SSH_DIRECT", other.getLocalPort()).replace("Local", "Other"), false);
                    // Clearing the reports makes awaitState wait for a CONNECTED report from the
                    // new profile rather than reuse the old one.
                    reports.clear();
                    // A new start intent reaches the running service, which closes the old link
                    // and connects to the other server.
                    service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
                    try (Socket moved = other.accept()) {
                        assertEquals(-1, link.getInputStream().read());
                        assertEquals("Other", awaitState("CONNECTED", 5).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
                        // The second action, taken from the earlier notification, stops the
                        // service. It closes the link and ends with report 12.
                        service.withIntent(shadowOf(reconnected.actions[1].actionIntent).getSavedIntent()).startCommand(0, 4);
                        shadowOf(Looper.getMainLooper()).idle();
                        assertTrue(shadowOf(service.get()).isStoppedBySelf());
                        assertEquals(-1, moved.getInputStream().read());
                        assertEquals(12, (int) reports.get(reports.size() - 1));
                    }
                }
            }
            service.destroy();
        }
    }

    @Test
    public void aClosedPortEndsDisconnectedAndTheStopMessageEndsTheService() throws Exception {
        int port;
        // Binding and closing again yields a port that is most likely free, so the connection is
        // refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        ServiceController<DtVpnService> service = start(port);
        // A refused connection ends in DISCONNECTED with report 6 and the ic_rocket_off icon.
        Notification failed = awaitState("DISCONNECTED", 6);
        assertEquals("DESCONECTADO", failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_rocket_off, failed.icon);

        // The stop broadcast ends the service even though it holds no connection.
        ServiceMessage.MSG_STATE_STOP.send(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownModeIsRejected() {
        VpnServiceManager.INSTANCE.startSsh(app, profile("V2RAY", 1), false);
    }
}
