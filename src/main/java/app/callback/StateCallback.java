package app.callback;

import android.view.View;

import app.download.DownloadTask;
import app.settings.dialog.MessageDialog;
import app.settings.dialog.UpdateCheckFragment;
import cache.CacheStore;
import device.DeviceIdKt;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import network.DownloadFactory;
import network.UsageDownload;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import storage.MmkvHolder;

/**
 * The check-user dialog. Index 1 takes a user check (an event carrying the check-user URL): while the
 * flag (APP_CHECKUSER_DIALOG_ENABLED) is set, it shows the dialog loading and starts the fetch (the
 * limiter's request, naming the user and the device).
 * Index 2 takes the fetch's result: the page's text, or the failure's message.
 */
public final class StateCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final UpdateCheckFragment fragment;
    public final int index;
    public final Ref.BooleanRef enabled;

    public StateCallback(UpdateCheckFragment fragment, int index, Ref.BooleanRef enabled) {
        super(1);
        this.fragment = fragment;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public Unit invoke(Object value) {
        // With no dialog, both paths return here; an event stays unconsumed and a result is
        // dropped.
        MessageDialog dialog = fragment.dialog;
        if (dialog == null) {
            return Unit.INSTANCE;
        }
        // Index 2 is the result path: the loading view is hidden before the page's text or the
        // failure's message is shown.
        if (index == 2) {
            dialog.binding.loadingView.setVisibility(View.GONE);
            dialog.setMessage(value instanceof Exception ? ((Exception) value).getMessage() : (String) value);
            return Unit.INSTANCE;
        }
        Event event = (Event) value;
        // A handled event or a cleared flag ends here, so each consumed URL starts at most one
        // fetch.
        if (event == null || event.handled || !enabled.element) {
            return Unit.INSTANCE;
        }
        String url = (String) event.consume();
        // Stopping the earlier task keeps its late result from overwriting this check's message.
        if (fragment.downloader != null) {
            fragment.downloader.stop();
        }
        // Clearing the message first leaves only the loading view showing until the result
        // arrives.
        dialog.setMessage(null);
        dialog.binding.loadingView.setVisibility(View.VISIBLE);
        dialog.show();
        // Asked the limiter's way: about the selected profile's user and this device
        CacheStore profiles = (CacheStore) AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(CacheStore.class), null, null);
        MmkvHolder credentials = (MmkvHolder) AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(MmkvHolder.class), null, null);
        String user = DownloadFactory.user(profiles.current(), credentials.getCredentials());
        // A missing user is sent as an empty string, not null.
        UsageDownload request = DownloadFactory.INSTANCE.create(url, user != null ? user : "", DeviceIdKt.deviceId(fragment.requireContext()));
        // The new task replaces the old one in downloader, so the next event can stop it.
        fragment.downloader = new DownloadTask(request, new StateCallback(fragment, 2, enabled)).start();
        return Unit.INSTANCE;
    }
}
