/*
 * Handles the three buttons of the app-update dialog, chosen by type: 0 closes the dialog, 1
 * starts the download, and 2 launches the system package installer on the downloaded APK. Each
 * branch reads its state from the AppUpdateDialogFragment passed in, namely its dialog, binding,
 * installer and download URL. Install failures go to the installer's error listener.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.databinding.AppUpdateBinding;
import app.installer.AppInstaller;
import app.installer.DownloadCoroutine;
import app.presenter.ActionEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import viewmodel.DownloadViewModel;

public final class UpdateClickListener implements View.OnClickListener {
    public final int type;
    public final AppUpdateDialogFragment fragment;

    /**
     * The type is fixed when the listener is built; the fragment and UpdateProgressHandler create
     * one instance per button.
     */
    public UpdateClickListener(AppUpdateDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                var fragment = this.fragment;
                var requestCode = AppUpdateDialogFragment.REQUEST_CODE;
                // Header button is the Close button; just close the dialog when clicked
                o7.a_2.j("this$0", fragment);
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                var fragment1 = this.fragment;
                // Download button click listener to download app update
                o7.a_2.j("this$0", fragment1);
                var requestCode = AppUpdateDialogFragment.REQUEST_CODE;
                ((DownloadViewModel) fragment1.dialogViewModel.getValue()).getLabels().observeForever(new ActionEvent(1, fragment1));
                // Hide the header close button
                AppUpdateBinding binding = fragment1.binding;
                ImageView closeButton = binding != null ? binding.btnClose : null;
                if (closeButton != null) {
                    // The dialog is not cancelable, so hiding this button leaves the user no way
                    // to close it while the download runs.
                    closeButton.setVisibility(View.GONE);
                }
                // Hide download row
                AppUpdateBinding binding1 = fragment1.binding;
                View downloadLayout = binding1 != null ? binding1.downloadLayout : null;
                if (downloadLayout != null) {
                    downloadLayout.setVisibility(View.GONE);
                }
                // Show progress layout
                AppUpdateBinding binding2 = fragment1.binding;
                View progressLayout = binding2 != null ? binding2.progressLayout : null;
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
                // Start downloading with the installer
                AppInstaller appInstaller = fragment1.installer;
                if (appInstaller != null) {
                    // The URL is non-null in practice, because the configs handler installs this
                    // listener only after it has stored a non-null URL.
                    var downloadUrl = fragment1.downloadUrl;
                    o7.a_2.g(downloadUrl);
                    // The download runs in a fresh coroutine scope on the main dispatcher, and
                    // nothing here cancels that scope when the fragment's view is destroyed.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadCoroutine(appInstaller, downloadUrl, null));
                }
                break;
            }
            default: {
                var fragment2 = this.fragment;
                // Install button click listener for installing downloaded APK
                o7.a_2.j("this$0", fragment2);
                AppInstaller appInstaller1 = fragment2.installer;
                if (appInstaller1 != null) {
                    // Any exception from building or starting the intent, such as no activity to
                    // handle it, goes to errorListener; in AppUpdateDialogFragment that is
                    // UpdateProgressHandler kind 2, which shows the message in errorText.
                    try {
                        Uri apkUri = appInstaller1.apkUri;
                        Intent intent;
                        // API 29 and above use the INSTALL_PACKAGE action with just the URI, while
                        // older releases use VIEW with the APK MIME type. Both grant read access
                        // to the URI so the installer app can open it.
                        if (Build.VERSION.SDK_INT >= 29) {
                            intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                            intent.setData(apkUri);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        appInstaller1.activity.startActivity(intent);
                    } catch (Exception e) {
                        // Report the failure to the installer's error listener
                        Function1 errorListener = appInstaller1.errorListener;
                        if (errorListener != null) {
                            errorListener.invoke(e);
                        }
                    }
                }
                break;
            }
        }
    }
}
