/*
 * A Fragment that inflates a DialogBinding, then in onViewCreated gives it the update view model
 * and view lifecycle owner and builds a text-only MessageDialog on that same binding. It then
 * registers three VpnErrorCallback observers. Labels (mode 0) fill the dialog's texts,
 * vpnPermissionDeniedEvent (mode 1) shows the dialog, and openSettingsEvent (mode 2) opens
 * settings. Every callback reads the dialog field, so the dialog is assigned before any observer
 * is registered. onDestroy cancels the dialog only if it is still showing.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MutableLiveData;
import app.presenter.ObserverWrapper;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.DownloadViewModel;
import viewmodel.UpdateViewModel;

import androidx.fragment.app.Fragment;

import app.databinding.DialogBinding;

public class VpnErrorFragment extends Fragment {
    public static final int INIT_FLAG;
    /**
     * Null until onViewCreated builds the dialog; the callbacks throw if they run before that.
     */
    public MessageDialog dialog;
    /**
     * Both lazies use NONE mode, without locking, so they are only read from the fragment's
     * callback thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLambda(this, 2));
    public final Lazy sessionViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLambda(this, 3));
    public DialogBinding binding;

    static {
        INIT_FLAG = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            o7.a_2.D("binding");
            throw null;
        }
        dialogBinding.setUpdateViewModel((UpdateViewModel) this.viewModel.getValue());
        DialogBinding dialogBinding2 = this.binding;
        if (dialogBinding2 == null) {
            o7.a_2.D("binding");
            throw null;
        }
        dialogBinding2.m(getViewLifecycleOwner());
        Context context = requireContext();
        DialogBinding dialogBinding3 = this.binding;
        if (dialogBinding3 != null) {
            (this.dialog = new MessageDialog(context, dialogBinding3)).showTextOnly();

            // Each observer is tied to the view lifecycle owner, so all three are removed when the
            // view is destroyed.
            MutableLiveData labels = ((DownloadViewModel) this.sessionViewModel.getValue()).getLabels();
            LifecycleOwner labelsOwner = getViewLifecycleOwner();
            labels.observe(labelsOwner, new ObserverWrapper(11, new VpnErrorCallback(this, 0)));
            MutableLiveData showEvent = ((UpdateViewModel) this.viewModel.getValue()).vpnPermissionDeniedEvent;
            LifecycleOwner showOwner = getViewLifecycleOwner();
            showEvent.observe(showOwner, new ObserverWrapper(11, new VpnErrorCallback(this, 1)));
            MutableLiveData settingsEvent = ((UpdateViewModel) this.viewModel.getValue()).openSettingsEvent;
            LifecycleOwner settingsOwner = getViewLifecycleOwner();
            settingsEvent.observe(settingsOwner, new ObserverWrapper(11, new VpnErrorCallback(this, 2)));
            return;
        }
        o7.a_2.D("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        o7.a_2.j("inflater", inflater);
        DialogBinding dialogBinding = DialogBinding.inflate(inflater);
        o7.a_2.i("inflate(...)", dialogBinding);
        this.binding = dialogBinding;
        View view = dialogBinding.e;
        o7.a_2.i("getRoot(...)", view);
        return view;
    }

    @Override
    public void onDestroy() {
        Dialog dialog;
        super.onDestroy();
        // The cancel happens in onDestroy rather than onDestroyView, and only when the dialog
        // exists and is showing.
        if ((dialog = this.dialog) != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
