/*
 * Shows update, download and install messages for the update flow in a MessageDialog built on the
 * fragment's own inflated layout. onViewCreated observes the update configs, the download labels
 * and the install state, handing each to a handler. The configs handler and the install state
 * callback share one boolean flag that starts true. Dismissing the dialog stops the current
 * download task, and onDestroyView cancels a dialog that is still showing, which goes through that
 * same dismiss path.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MutableLiveData;
import app.callback.StateCallback;
import app.databinding.DialogBinding;
import app.dispatch.TaskHandler;
import app.download.DownloadTask;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;
import viewmodel.UpdateViewModel;


// Fragment that shows update, download and install messages in a MessageDialog
public final class UpdateCheckFragment extends Fragment {
    public static final int REQUEST_CODE = 0;
    /**
     * Stopped by the dismiss listener when the dialog closes, if it is set at that moment.
     */
    public DownloadTask downloader;
    public MessageDialog dialog;
    public DialogBinding binding;
    public final Lazy mainViewModel;
    public final Lazy updateViewModel;
    public final Lazy downloadViewModel;
    public final Lazy settingsViewModel;
    public final Lazy installViewModel;

    /**
     * All five view models use NONE mode, so each is created on its first getValue without locking
     * and must be read from one thread.
     */
    public UpdateCheckFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        mainViewModel = LazyKt.lazy(mode, new ViewModelInitializer(this, 7));
        updateViewModel = LazyKt.lazy(mode, new ViewModelInitializer(this, 8));
        downloadViewModel = LazyKt.lazy(mode, new ViewModelInitializer(this, 9));
        settingsViewModel = LazyKt.lazy(mode, new ViewModelInitializer(this, 10));
        installViewModel = LazyKt.lazy(mode, new ViewModelInitializer(this, 11));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        // This mutable boolean box lets the configs handler and the install state callback read
        // and change the same value across separate callbacks.
        kotlin.jvm.internal.Ref.BooleanRef flag = new kotlin.jvm.internal.Ref.BooleanRef();
        flag.element = true;
        Lazy updateViewModel = this.updateViewModel;
        MutableLiveData updates = ((UpdateViewModel) updateViewModel.getValue()).getConfigs();
        LifecycleOwner owner = getViewLifecycleOwner();
        TaskHandler updatesHandler = new TaskHandler(2, flag);
        updates.observe(owner, new ObserverWrapper(3, updatesHandler));
        DialogBinding binding = this.binding;
        if (binding != null) {
            binding.setUpdateViewModel((UpdateViewModel) updateViewModel.getValue());
            binding.m(getViewLifecycleOwner());
        }
        Context context = requireContext();
        DialogBinding binding1 = this.binding;
        // Without a binding the method stops here: the configs observer is already registered, but
        // no dialog and no other observers are set up.
        if (binding1 == null) {
            return;
        }
        MessageDialog messageDialog = new MessageDialog(context, binding1);
        messageDialog.binding.loadingView.setVisibility(View.GONE);
        // Type 0 makes the dismiss listener treat this fragment as an UpdateCheckFragment and stop
        // its downloader.
        messageDialog.setOnDismissListener(new FragmentDismissListener(0, this));
        dialog = messageDialog;
        MutableLiveData events = ((DownloadViewModel) downloadViewModel.getValue()).getLabels();
        LifecycleOwner owner1 = getViewLifecycleOwner();
        TaskHandler eventsHandler = new TaskHandler(3, this);
        events.observe(owner1, new ObserverWrapper(3, eventsHandler));
        MutableLiveData state = ((InstallViewModel) installViewModel.getValue()).state;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        StateCallback stateCallback = new StateCallback(this, 1, flag);
        state.observe(owner2, new ObserverWrapper(3, stateCallback));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        o7.a_2.j("inflater", inflater);
        var stable = DialogBinding.STABLE;
        var binding = (DialogBinding) j0.d_2.a(inflater, com.jenetconexao.pro.R.layout.dialog, container);
        this.binding = binding;
        return binding != null ? binding.e : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = this.dialog;
        // Dialog.cancel also dismisses, which fires the dismiss listener and stops any running
        // download.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
