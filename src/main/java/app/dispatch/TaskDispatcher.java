/*
 * Packs many zero-argument tasks into one Function0: the index picks the task, and the target is
 * the object that task acts on, cast to a type that depends on the index. invoke either returns
 * something built from the target, or runs a side effect through runBackgroundTask and returns
 * Unit. What it returns can be a claimed data-store file, a message dialog, live data, an RPC stub
 * or channel, a certificate list or a view-model store holder. Each helper serves a few indices
 * and switches on index again, so it gives the intended result only for the indices invoke sends
 * it.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;

import com.quatanix.presenter.MainActivity;
import com.quatanix.presenter.services.QSTileService;

import java.io.File;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.service.TileStatusTask;
import app.settings.dialog.AppUpdateDialogFragment;
import app.settings.dialog.ConnectingDialogFragment;
import app.settings.dialog.MessageDialog;
import blocking.Blocking;
import callbacks.Callback;
import channels.PrefsChannelFactory;
import channels.ServerChannelFactory;
import channels.SettingsChannelFactory;
import channels.UserChannelFactory;
import checks.NullChecks;
import collections.CollectionSizes;
import config.ConfigStrings;
import app.databinding.AppUpdateBinding;
import app.databinding.DialogBinding;
import device.DeviceRegistrar;
import http2.FrameConnection;
import jobs.DispatcherPool;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import model.LabelMap;
import notification.NotificationStub;
import observers.DownloadObserver;
import owners.StoreOwnerHolder;
import prefs.PrefsRepository;
import prefsapi.PrefsStub;
import rpc.CallConfig;
import rpc.RpcChannel;
import rpc.RpcChannelBuilder;
import screens.HostFragment;
import settings.SettingsRepository;
import settingsapi.SettingsStub;
import stubs.StubCalls;
import stubs.StubType;
import tasks.TaskHolder;
import tls.CertificateChain;
import ui.ActivityRunnable;
import user.UserRepository;
import userapi.UserStub;
import viewmodel.DownloadLoadTask;
import viewmodel.DownloadViewModel;
import viewmodel.InstallStateTask;
import viewmodel.InstallViewModel;
import viewmodel.UpdateLoadTask;
import viewmodel.UpdateViewModel;

public final class TaskDispatcher extends Lambda implements Function0 {
    /**
     * Chooses both the task that invoke runs and the branch that each helper takes.
     */
    public final int index;
    /**
     * Its runtime type must match the index: for example, 0 needs a FileDataStore, 5 an
     * UpdateViewModel and 17 a CertificateChain. A mismatch fails with ClassCastException when the
     * task runs.
     */
    public final Object target;

    public TaskDispatcher(int index, Object target) {
        // Declares arity 0 to the Kotlin Lambda base.
        super(0);
        this.index = index;
        this.target = target;
    }

    /**
     * For index 5 the live data is created here and handed to UpdateLoadTask, which fills it, and
     * the same object is returned after Blocking.run. For index 6 the result of DownloadLoadTask
     * is itself the live data.
     */
    public final MutableLiveData buildLiveData() {
        int kind = this.index;
        Object target = this.target;
        switch (kind) {
            case 5:
                MutableLiveData liveData = new MutableLiveData();
                UpdateViewModel updateViewModel = (UpdateViewModel) target;
                Blocking.run(new UpdateLoadTask(updateViewModel, liveData, null));
                return liveData;
            default:
                return (MutableLiveData) Blocking.run(new DownloadLoadTask((DownloadViewModel) target, null));
        }
    }

    /**
     * Index 16 returns the target list as given. Index 17 copies the chain's certificates into a
     * new list presized from the iterable, casting each one to X509Certificate, so a certificate
     * of any other kind throws ClassCastException.
     */
    public final List toCertificateList() {
        int kind = this.index;
        Object target = this.target;
        switch (kind) {
            case 16:
                return (List) target;
            default:
                Iterable iterable = (Iterable) ((CertificateChain) target).certificates();
                ArrayList arrayList = new ArrayList(CollectionSizes.sizeHint(iterable));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add((X509Certificate) ((Certificate) it.next()));
                }
                return arrayList;
        }
    }

    /**
     * Index 4 runs the tile task on the BACKGROUND dispatcher pool, and index 7 runs the
     * install-state task through Blocking.run. Both return the task's LabelMap result.
     */
    public final LabelMap loadTileState() {
        int kind = this.index;
        Object target = this.target;
        switch (kind) {
            case 4:
                return (LabelMap) Blocking.runOn(DispatcherPool.BACKGROUND, new TileStatusTask((QSTileService) target, null));
            default:
                return (LabelMap) Blocking.run(new InstallStateTask((InstallViewModel) target, null));
        }
    }

    /**
     * Indices 11 to 14 each build one RPC channel from configuration slots, pairing host slot k
     * with port slot k + 10 (2/12, 3/13, 4/14, 5/15). Every channel is plaintext with seconds as
     * its time unit, and a port string that is not a decimal int makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final RpcChannel buildHttpClient() {
        int kind = this.index;
        Object target = this.target;
        switch (kind) {
            // The cast checks the target's type, and getClass throws on a null target, even though
            // the factory is not otherwise used.
            case 11: {
                ((UserChannelFactory) target).getClass();
                String host = ConfigStrings.resolve(2, "");
                RpcChannel channel = RpcChannelBuilder.forAddress(Integer.parseInt(ConfigStrings.resolve(12, "")), host).plaintext().withTimeUnit(TimeUnit.SECONDS).build();
                NullChecks.requireValue("build(...)", channel);
                return channel;
            }
            case 12: {
                ((SettingsChannelFactory) target).getClass();
                String host = ConfigStrings.resolve(3, "");
                RpcChannel channel = RpcChannelBuilder.forAddress(Integer.parseInt(ConfigStrings.resolve(13, "")), host).plaintext().withTimeUnit(TimeUnit.SECONDS).build();
                NullChecks.requireValue("build(...)", channel);
                return channel;
            }
            case 13: {
                ((PrefsChannelFactory) target).getClass();
                String host = ConfigStrings.resolve(4, "");
                RpcChannel channel = RpcChannelBuilder.forAddress(Integer.parseInt(ConfigStrings.resolve(14, "")), host).plaintext().withTimeUnit(TimeUnit.SECONDS).build();
                NullChecks.requireValue("build(...)", channel);
                return channel;
            }
            default: {
                ((ServerChannelFactory) target).getClass();
                String host = ConfigStrings.resolve(5, "");
                RpcChannel channel = RpcChannelBuilder.forAddress(Integer.parseInt(ConfigStrings.resolve(15, "")), host).plaintext().withTimeUnit(TimeUnit.SECONDS).build();
                NullChecks.requireValue("build(...)", channel);
                return channel;
            }
        }
    }

    /**
     * One try wraps every branch, so checked exceptions such as the InterruptedException from
     * sleep escape through rethrowUnchecked without a throws clause.
     */
    public final void runBackgroundTask() {
        try {
            int kind = this.index;
            Object target = this.target;
            switch (kind) {
                case 1: {
                    MainActivity activity = (MainActivity) target;
                    int flags = MainActivity.NO_FLAGS;
                    activity.getClass();
                    // Blocks the calling thread for 300 ms, then hands the follow-up to the
                    // activity's UI thread as an ActivityRunnable with argument 1.
                    TimeUnit.MILLISECONDS.sleep(300L);
                    activity.runOnUiThread(new ActivityRunnable(activity, 1));
                    return;
                }
                case 2: {
                    AppUpdateDialogFragment appUpdateDialogFragment = (AppUpdateDialogFragment) target;
                    Dialog dialog = appUpdateDialogFragment.dialog;
                    // When the fragment has no dialog, nothing is done, not even observer
                    // registration.
                    if (dialog == null) {
                        return;
                    }
                    DownloadViewModel downloadViewModel = (DownloadViewModel) appUpdateDialogFragment.dialogViewModel.getValue();
                    // observeForever keeps the observer until it is removed, independent of any
                    // lifecycle, so each run of this branch adds one more observer.
                    downloadViewModel.downloadState.observeForever(new DownloadObserver(appUpdateDialogFragment, downloadViewModel));
                    AppUpdateBinding progressBinding = appUpdateDialogFragment.binding;
                    ImageView iconView = null;
                    // Each binding access is null-checked separately, so a binding that is cleared
                    // midway only skips the remaining view updates.
                    ProgressBar progressBar = progressBinding != null ? progressBinding.progressBar : null;
                    if (progressBar != null) {
                        // Sets progress to 100; the text is then blanked.
                        progressBar.setProgress(100);
                    }
                    AppUpdateBinding textBinding = appUpdateDialogFragment.binding;
                    TextView textView = textBinding != null ? textBinding.progressText : null;
                    if (textView != null) {
                        textView.setText("");
                    }
                    AppUpdateBinding contentBinding = appUpdateDialogFragment.binding;
                    View view = contentBinding != null ? contentBinding.contentView : null;
                    if (view != null) {
                        // 0 is View.VISIBLE.
                        view.setVisibility(0);
                    }
                    AppUpdateBinding iconBinding = appUpdateDialogFragment.binding;
                    if (iconBinding != null) {
                        iconView = iconBinding.iconView;
                    }
                    if (iconView != null) {
                        iconView.setVisibility(0);
                    }
                    // show is skipped when the dialog is already showing, so repeated runs don't
                    // show it twice.
                    if (dialog.isShowing()) {
                        return;
                    }
                    dialog.show();
                    return;
                }
                case 18: {
                    FrameConnection connection = (FrameConnection) target;
                    connection.getClass();
                    try {
                        // A write failure is passed to connection.fail instead of propagating to
                        // the caller.
                        connection.writer.ping(2, 0, false);
                    } catch (IOException e) {
                        connection.fail(e);
                    }
                    return;
                }
                // Every other index, including the default of invoke, runs the callback stored in
                // a TaskHolder target.
                default:
                    ((Callback) ((TaskHolder) target).callback).run();
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Cases that produce a value return it directly. The side-effect cases 1, 2 and 18, and the
     * default, break out and return Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                FileDataStore fileDataStore = (FileDataStore) this.target;
                // produceFile is invoked on each call, and the file's absolute path is the key
                // compared against other active stores.
                File file = (File) fileDataStore.produceFile.invoke();
                String absolutePath = file.getAbsolutePath();
                // Only one active store may own a given file.
                synchronized (FileDataStore.activeFilesLock) {
                    Set set = FileDataStore.activeFiles;
                    // The check and the add share one lock, so two stores opening the same path at
                    // once cannot both pass.
                    if (!(!set.contains(absolutePath))) {
                        throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                    }
                    NullChecks.requireValue("", absolutePath);
                    // Nothing in this method releases the claim, so invoking this task twice for
                    // one file throws on the second call.
                    set.add(absolutePath);
                }
                return file;
            case 1:
                runBackgroundTask();
                break;
            case 2:
                runBackgroundTask();
                break;
            case 3:
                ConnectingDialogFragment connectingDialogFragment = (ConnectingDialogFragment) this.target;
                // requireContext throws IllegalStateException if the fragment is not attached.
                Context context = connectingDialogFragment.requireContext();
                DialogBinding connectingBinding = connectingDialogFragment.binding;
                // A null binding is reported as uninitialized rather than being passed on to the
                // dialog.
                if (connectingBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                return new MessageDialog(context, connectingBinding);
            case 4:
                return loadTileState();
            case 5:
                return buildLiveData();
            case 6:
                return buildLiveData();
            case 7:
                return loadTileState();
            case 8:
                RpcChannel userChannel = ((UserRepository) this.target).channelSource.get();
                // Each stub uses the default call configuration with the stub type option set to
                // BLOCKING. Cases 8 to 10 differ only in the repository and the stub class.
                CallConfig userOptions = CallConfig.DEFAULT.withOption(StubCalls.STUB_TYPE_OPTION, StubType.BLOCKING);
                return new UserStub(userChannel, userOptions);
            case 9:
                RpcChannel settingsChannel = ((SettingsRepository) this.target).channelSource.get();
                CallConfig settingsOptions = CallConfig.DEFAULT.withOption(StubCalls.STUB_TYPE_OPTION, StubType.BLOCKING);
                return new SettingsStub(settingsChannel, settingsOptions);
            case 10:
                RpcChannel prefsChannel = ((PrefsRepository) this.target).channelSource.get();
                CallConfig prefsOptions = CallConfig.DEFAULT.withOption(StubCalls.STUB_TYPE_OPTION, StubType.BLOCKING);
                return new PrefsStub(prefsChannel, prefsOptions);
            case 11:
                return buildHttpClient();
            case 12:
                return buildHttpClient();
            case 13:
                return buildHttpClient();
            case 14:
                return buildHttpClient();
            case 15:
                // Unlike cases 8 to 10, the channel comes from the registrar's createChannel
                // rather than from a channelSource.
                RpcChannel serverChannel = ((DeviceRegistrar) this.target).createChannel();
                CallConfig serverOptions = CallConfig.DEFAULT.withOption(StubCalls.STUB_TYPE_OPTION, StubType.BLOCKING);
                return new NotificationStub(serverChannel, serverOptions);
            case 16:
                return toCertificateList();
            case 17:
                return toCertificateList();
            case 18:
                runBackgroundTask();
                break;
            case 19:
                // requireActivity throws if the fragment is detached. The holder wraps the host
                // activity's ViewModelStore, not the fragment's own.
                ViewModelStore viewModelStore = ((HostFragment) this.target).requireActivity().getViewModelStore();
                NullChecks.requireValue("storeOwner.viewModelStore", viewModelStore);
                return new StoreOwnerHolder(viewModelStore);
            default:
                runBackgroundTask();
                break;
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so thrown passes through unchanged whatever its
        // type. The method never returns normally, and callers write throw before it only to
        // satisfy the compiler.
        throw (T) thrown;
    }
}
