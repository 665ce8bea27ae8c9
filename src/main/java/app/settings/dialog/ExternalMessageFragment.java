/*
 * Shows a one-time message saved in the "message" SharedPreferences file under title, message and
 * image keys. onCreateView inflates a DialogBinding. onViewCreated must run next: it builds a
 * text-only MessageDialog with its extra view hidden, binds the UpdateViewModel, opens the
 * preferences and observes the configs LiveData through TaskHandler. Every time the fragment
 * resumes, onResume reads the saved title, message and image. If both title and message are
 * present, it shows them through showDialog and then deletes all three keys, so the same message
 * is not shown on the next resume. The dialog is cancelled in onDestroy if it is showing.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import app.dispatch.TaskHandler;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelLoader;
import app.databinding.DialogBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import viewmodel.UpdateViewModel;

public final class ExternalMessageFragment extends Fragment {

    public static final int REQUEST_CODE = 0;
    public DialogBinding binding;
    public MessageDialog dialog;
    public final Lazy mainViewModel$delegate;
    public final Lazy messageViewModel$delegate;
    public SharedPreferences sharedPreferences;

    /**
     * ViewModelLoader ids 26 and 27 supply the two view models. They are created lazily without
     * locking, on first access from a main-thread callback.
     */
    public ExternalMessageFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.mainViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 26));
        this.messageViewModel$delegate = LazyKt.lazy(mode, new ViewModelLoader(this, 27));
    }

    /**
     * Requires onViewCreated to have set the dialog first. Each null branch ends in a throw, so
     * calling this earlier fails before anything is shown. The image may be null, since onResume
     * passes an unset image key straight through.
     */
    public final void showDialog(String title, String message, String image) {
        MessageDialog messageDialog = this.dialog;
        if (messageDialog == null) {
            o7.a_2.D("dialog");
            throw null;
        }
        messageDialog.setTitle(title);
        MessageDialog messageDialog2 = this.dialog;
        if (messageDialog2 == null) {
            o7.a_2.D("dialog");
            throw null;
        }
        messageDialog2.setMessage(message);
        MessageDialog messageDialog3 = this.dialog;
        if (messageDialog3 == null) {
            o7.a_2.D("dialog");
            throw null;
        }
        messageDialog3.loadImage(image);
        Dialog dialog = this.dialog;
        if (dialog == null) {
            o7.a_2.D("dialog");
            throw null;
        }
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        o7.a_2.j("view", view);
        Context context = requireContext();
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            o7.a_2.D("binding");
            throw null;
        }
        MessageDialog messageDialog = new MessageDialog(context, dialogBinding);
        this.dialog = messageDialog;
        // The dialog starts in text-only mode with the extra view set to GONE (8). Messages shown
        // later reuse this layout.
        messageDialog.showTextOnly();
        MessageDialog messageDialog2 = this.dialog;
        if (messageDialog2 == null) {
            o7.a_2.D("dialog");
            throw null;
        }
        messageDialog2.binding.extraView.setVisibility(8);
        DialogBinding dialogBinding2 = this.binding;
        if (dialogBinding2 == null) {
            o7.a_2.D("binding");
            throw null;
        }
        Lazy mainViewModel = this.mainViewModel$delegate;
        dialogBinding2.setUpdateViewModel((UpdateViewModel) mainViewModel.getValue());
        dialogBinding2.m(getViewLifecycleOwner());
        // The preferences are opened in private mode (0) and stored in the field, because onResume
        // reads them on every resume after the view has been created.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("message", 0);
        o7.a_2.i("getSharedPreferences(...)", sharedPreferences);
        this.sharedPreferences = sharedPreferences;
        ((UpdateViewModel) mainViewModel.getValue()).getConfigs().observe(getViewLifecycleOwner(), new ObserverWrapper(9, new TaskHandler(7, this)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        o7.a_2.j("inflater", layoutInflater);
        DialogBinding dialogBinding = DialogBinding.inflate(layoutInflater);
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
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            if (dialog2 == null) {
                o7.a_2.D("dialog");
                throw null;
            }
            // Cancels only a showing dialog. The inner null check repeats the outer one and never
            // fires.
            if (dialog2.isShowing() && (dialog = this.dialog) != null) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (sharedPreferences == null) {
            o7.a_2.D("sharedPreferences");
            throw null;
        }
        // All three keys are read before the check, but only title and message are required. For
        // example, a saved title with no message shows nothing and leaves the keys in place for a
        // later resume.
        String string4 = sharedPreferences.getString("EXTERNAL_TITLE_KEY", null);
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 == null) {
            o7.a_2.D("sharedPreferences");
            throw null;
        }
        String string5 = sharedPreferences2.getString("EXTERNAL_MESSAGE_KEY", null);
        SharedPreferences sharedPreferences3 = this.sharedPreferences;
        if (sharedPreferences3 == null) {
            o7.a_2.D("sharedPreferences");
            throw null;
        }
        String string6 = sharedPreferences3.getString("EXTERNAL_IMAGE_KEY", null);
        if (string4 == null || string5 == null) {
            return;
        }
        // The dialog is shown before the keys are removed. apply() writes asynchronously, so the
        // removal is not yet on disk when this method returns.
        showDialog(string4, string5, string6);
        SharedPreferences sharedPreferences4 = this.sharedPreferences;
        if (sharedPreferences4 == null) {
            o7.a_2.D("sharedPreferences");
            throw null;
        }
        sharedPreferences4.edit().remove("EXTERNAL_TITLE_KEY").apply();
        SharedPreferences sharedPreferences5 = this.sharedPreferences;
        if (sharedPreferences5 == null) {
            o7.a_2.D("sharedPreferences");
            throw null;
        }
        sharedPreferences5.edit().remove("EXTERNAL_MESSAGE_KEY").apply();
        SharedPreferences sharedPreferences6 = this.sharedPreferences;
        if (sharedPreferences6 != null) {
            sharedPreferences6.edit().remove("EXTERNAL_IMAGE_KEY").apply();
        } else {
            o7.a_2.D("sharedPreferences");
            throw null;
        }
    }
}
