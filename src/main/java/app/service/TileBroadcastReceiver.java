/*
 * Reacts to broadcast intents that carry a ServiceMessage key, updating either a quick-settings
 * tile or an install view model. The constructor used fixes the mode and wraps the target in a
 * SoftReference, so the receiver does not keep it alive; once the target is collected, broadcasts
 * are ignored. Each intent's integer "key" extra becomes a ServiceMessage through p_2.h, and its
 * ordinal picks the action. Mode 0 sets the tile's connection-state text and refreshes it. Mode 1
 * sets view model status strings, fires events, plays alert sounds and passes content text.
 */
package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import c2.p_2;

import com.quatanix.presenter.services.QSTileService;
import com.jenetconexao.pro.R;

import model.ConfigEntry;
import model.ConfigList;

import event.Event;

import java.lang.ref.SoftReference;

import messaging.ServiceMessage;

import viewmodel.InstallViewModel;
import viewmodel.LoadAppConfigTask;

public final class TileBroadcastReceiver extends BroadcastReceiver {
    // 0: the reference holds a QSTileService, 1: an InstallViewModel
    public final int mode;
    /**
     * Raw reference cast according to mode. Each constructor pairs the mode with the matching
     * target type, so the casts below agree.
     */
    public final SoftReference serviceRef;

    public TileBroadcastReceiver(QSTileService service) {
        this.mode = 0;
        this.serviceRef = new SoftReference<>(service);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String string;
        o7.a_2.j("context", context);
        o7.a_2.j("intent", intent);
        switch (this.mode) {
            case 0:
                if (this.serviceRef.get() != null) {
                    QSTileService service = (QSTileService) this.serviceRef.get();
                    // A missing "key" extra defaults to 0, which goes through p_2.h like any other
                    // key.
                    int messageKey = intent.getIntExtra("key", 0);
                    ServiceMessage message = p_2.h(messageKey);
                    // Ordinals 2 and 5 show CONNECTED, 3 and 12 show DISCONNECTED, and 4, 7, 9 and
                    // 14 show CONNECTING. Every other ordinal leaves the tile unchanged.
                    switch (message.ordinal()) {
                        case 2:
                        case 5:
                            o7.a_2.g(service);
                            string = "CONNECTED";
                            break;
                        case 3:
                        case 12:
                            o7.a_2.g(service);
                            service.connectionState = "DISCONNECTED";
                            // The disconnected path passes 1 to updateTile, while the branches
                            // that reach the end pass 2.
                            QSTileService.updateTile(service, 1);
                            return;
                        case 4:
                        case 7:
                        case 9:
                        case 14:
                            o7.a_2.g(service);
                            string = "CONNECTING";
                            break;
                        default:
                            return;
                    }
                    // For example, ordinal 7 sets "CONNECTING" and then calls updateTile with 2.
                    service.connectionState = string;
                    QSTileService.updateTile(service, 2);
                    return;
                }
                return;
            default:
                InstallViewModel installViewModel = (InstallViewModel) this.serviceRef.get();
                if (installViewModel != null) {
                    int messageKey = intent.getIntExtra("key", 0);
                    String stringExtra = intent.getStringExtra("content");
                    // The view model gets finer states than the tile. Ordinal 9, for instance,
                    // shows CONNECTING on the tile but AUTH_FAILED here, and ordinal 6 disconnects
                    // here but is ignored by the tile.
                    switch (p_2.h(messageKey).ordinal()) {
                        case 2:
                            installViewModel.setStatus("CONNECTED");
                            return;
                        case 3:
                        case 6:
                        case 12: {
                            Event event = new Event(null);
                            // setValue is LiveData's main-thread setter; the auth-failure branch
                            // uses postValue, which may be called from any thread.
                            installViewModel.disconnectedEvent.setValue(event);
                            string = "DISCONNECTED";
                            break;
                        }
                        case 4:
                            string = "CONNECTING";
                            break;
                        // Fires the connected, started and ready events in that order, then sets
                        // the status, before checking the sound setting.
                        case 5: {
                            Event connected = new Event(null);
                            installViewModel.connectedEvent.setValue(connected);
                            Event started = new Event(null);
                            installViewModel.connectionStartedEvent.setValue(started);
                            Event ready = new Event(null);
                            installViewModel.connectionReadyEvent.setValue(ready);
                            installViewModel.setStatus("CONNECTED");
                            // The sound plays only when APP_ALERT_SOUND_ENABLED exists and holds
                            // true; a missing entry means silence.
                            ConfigEntry soundEnabled = ((ConfigList) va.a_2.r(new LoadAppConfigTask(installViewModel, null))).getBool("APP_ALERT_SOUND_ENABLED");
                            if (soundEnabled != null && ((Boolean) soundEnabled.getValue()).booleanValue()) {
                                MediaPlayer player = MediaPlayer.create(context, R.raw.connected);
                                // MediaPlayer.create returns null when the player cannot be
                                // created, so no sound is attempted then.
                                if (player != null) {
                                    // Releasing on completion frees the player once the clip ends,
                                    // since no other reference to it is kept.
                                    player.setOnCompletionListener(MediaPlayer::release);
                                    player.start();
                                }
                                return;
                            }
                            return;
                        }
                        case 7:
                            string = "AUTH";
                            break;
                        case 9: {
                            installViewModel.setStatus("AUTH_FAILED");
                            Event event = new Event(null);
                            installViewModel.authFailedEvent.postValue(event);
                            ConfigEntry soundEnabled = ((ConfigList) va.a_2.r(new LoadAppConfigTask(installViewModel, null))).getBool("APP_ALERT_SOUND_ENABLED");
                            if (soundEnabled != null && ((Boolean) soundEnabled.getValue()).booleanValue()) {
                                MediaPlayer player = MediaPlayer.create(context, R.raw.auth_error);
                                if (player != null) {
                                    player.setOnCompletionListener(MediaPlayer::release);
                                    player.start();
                                }
                                return;
                            }
                            return;
                        }
                        // Ordinals 10 and 13, and any ordinal not listed, change nothing.
                        case 10:
                        case 13:
                        default:
                            return;
                        case 11:
                            string = "STOPPING";
                            break;
                        case 14:
                            string = "NO_NETWORK";
                            break;
                        case 15:
                            // Ordinal 15 carries text in the "content" extra. A null extra is
                            // ignored, and any other text replaces contentMessage.
                            if (stringExtra == null) {
                                return;
                            }
                            installViewModel.contentMessage.setValue(stringExtra);
                            return;
                    }
                    // Shared ending for branches that only set a status string, e.g. ordinal 11
                    // sets "STOPPING".
                    installViewModel.setStatus(string);
                    return;
                }
                return;
        }
    }

    public TileBroadcastReceiver(InstallViewModel viewModel) {
        this.mode = 1;
        this.serviceRef = new SoftReference<>(viewModel);
    }
}
