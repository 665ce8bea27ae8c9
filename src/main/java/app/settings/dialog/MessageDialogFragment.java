/*
 * Shows view-model messages in a text-only MessageDialog. onViewCreated creates one AtomicBoolean,
 * starting true, and hands it to two observers: a TaskHandler on the update view model's configs
 * and a MessageObserver on the install view model's message LiveData. Because both hold the same
 * flag, each can see changes the other makes to it. The dialog wraps the fragment's DialogBinding,
 * hides its extra view and gets a FragmentDismissListener tied to this fragment. onDestroy cancels
 * the dialog only if it is showing.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import app.dispatch.TaskHandler;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelLoader;
import callback.MessageObserver;
import app.databinding.DialogBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.InstallViewModel;
import viewmodel.UpdateViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageDialogFragment extends Fragment {

    public static final int REQUEST_CODE = 0;
    public DialogBinding binding;
    public MessageDialog dialog;
    public final Lazy mainViewModel$delegate;
    public final Lazy messageViewModel$delegate;

    /**
     * ViewModelLoader ids 21 and 22 supply the update and install view models, created lazily
     * without locking on first main-thread access.
     */
    public MessageDialogFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.mainViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 21));
        this.messageViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 22));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        // The same instance goes to both observers below, so it must be created once per view and
        // not per observer.
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        ((UpdateViewModel) this.mainViewModel$delegate.getValue()).getConfigs().observe(getViewLifecycleOwner(), new ObserverWrapper(7, new TaskHandler(5, atomicBoolean)));
        Lazy mainViewModel = this.mainViewModel$delegate;
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            dialogBinding.setUpdateViewModel((UpdateViewModel) mainViewModel.getValue());
            dialogBinding.m(getViewLifecycleOwner());
        }
        Context context = requireContext();
        DialogBinding dialogBinding2 = this.binding;
        o7.a_2.g(dialogBinding2);
        MessageDialog messageDialog = new MessageDialog(context, dialogBinding2);
        messageDialog.showTextOnly();
        messageDialog.binding.extraView.setVisibility(8);
        messageDialog.setOnDismissListener(new FragmentDismissListener(1, this));
        // The dialog is stored before the message observer is registered, so MessageObserver,
        // which holds this fragment, can reach it.
        this.dialog = messageDialog;
        ((InstallViewModel) this.messageViewModel$delegate.getValue()).message.observe(getViewLifecycleOwner(), new ObserverWrapper(7, new MessageObserver(atomicBoolean, 2, this)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        o7.a_2.j("inflater", layoutInflater);
        this.binding = DialogBinding.inflate(layoutInflater);
        DialogBinding dialogBinding = this.binding;
        // DialogBinding.inflate's result is stored first and then read back. A null binding yields
        // a null view here.
        View view = dialogBinding != null ? dialogBinding.e : null;
        o7.a_2.g(view);
        return view;
    }

    @Override
    public void onDestroy() {
        Dialog dialog;
        super.onDestroy();
        // Only a dialog that exists and is showing is cancelled on destroy.
        Dialog dialog2 = this.dialog;
        if (dialog2 == null || !dialog2.isShowing()) {
            dialog2 = null;
        }
        if (dialog2 == null || (dialog = this.dialog) == null) {
            return;
        }
        dialog.cancel();
    }
}
