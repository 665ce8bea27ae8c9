/*
 * A single Function1 whose behaviour is chosen by mode. Mode 0 receives a LabelMap and fills the
 * fragment's dialog title, message and button text, using built-in fallback texts, then sets the
 * success listener. Mode 1 shows the dialog when an Event arrives. Every other mode opens the VPN
 * settings screen, or the general settings screen before API 24. The event modes consume the Event
 * first, so the same event does not trigger twice.
 */
package app.settings.dialog;

import a.Outline;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import app.presenter.DialogAction;

import event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import model.LabelMap;

public final class VpnErrorCallback extends Lambda implements Function1 {

    /**
     * VpnErrorFragment creates instances with mode 0, 1 and 2. Any mode other than 0 and 1 behaves
     * like 2.
     */
    public final int mode;
    public final VpnErrorFragment fragment;

    public VpnErrorCallback(VpnErrorFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * The action runs unless the event is non-null and already handled. A null event also runs it:
     * with event null, !(false) is true, so the dialog is shown or settings are opened without
     * consuming anything.
     */
    public final void handleResult(Event event) {
        int mode = this.mode;
        VpnErrorFragment fragment = this.fragment;
        switch (mode) {
            case 1:
                if (!(event != null && event.handled)) {
                    if (event != null) {
                        event.consume();
                    }
                    // fragment.dialog is only assigned in VpnErrorFragment.onViewCreated. A
                    // missing dialog ends in the throw below instead of showing anything.
                    Dialog dialog = fragment.dialog;
                    if (dialog == null) {
                        o7.a_2.D("dialog");
                        throw null;
                    }
                    dialog.show();
                }
                return;
            default:
                if (!(event != null && event.handled)) {
                    if (event != null) {
                        event.consume();
                    }
                    // On API 24 and above, this opens the VPN settings action; on older versions
                    // it falls back to the general settings screen.
                    fragment.startActivity(Build.VERSION.SDK_INT >= 24 ? new Intent("android.settings.VPN_SETTINGS")
                            : new Intent("android.settings.SETTINGS"));
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        var unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                LabelMap labels = (LabelMap) obj;
                Spanned title;
                // A null LabelMap leaves title, message and button text null, and they are still
                // passed to the dialog.
                if (labels != null) {
                    // getLabel takes the label key plus fallback text, and its text field is
                    // converted from HTML into a Spanned.
                    String text = labels.getLabel("LBL_VPN_PERMISSION_DENIED", "ERRO AO ESTABELECER CONEX\u00c3O VPN").text;
                    title = Outline.fromHtml("value", text, text, "fromHtml(...)");
                } else {
                    title = null;
                }
                VpnErrorFragment fragment = this.fragment;
                MessageDialog dialog = fragment.dialog;
                if (dialog == null) {
                    o7.a_2.D("dialog");
                    throw null;
                }
                dialog.setTitle(title);
                Spanned message;
                if (labels != null) {
                    String text = labels.getLabel("LBL_VPN_PERMISSION_DENIED_TEXT",
                            "Desculpe, n\u00e3o foi poss\u00edvel estabelecer a conex\u00e3o VPN. Isso pode ter ocorrido porque voc\u00ea optou por n\u00e3o adicionar um perfil de VPN, negou o acesso ao servi\u00e7o VPN ou tem um aplicativo que est\u00e1 usando o VPN sempre ativo. Verifique suas configura\u00e7\u00f5es de VPN e verifique se n\u00e3o h\u00e1 outros aplicativos que estejam usando o VPN para garantir que a conex\u00e3o VPN possa ser estabelecida corretamente.").text;
                    message = Outline.fromHtml("value", text, text, "fromHtml(...)");
                } else {
                    message = null;
                }
                // The null check is repeated before each use of the dialog, so any missing dialog
                // throws before its text is partly filled.
                MessageDialog messageDialog = fragment.dialog;
                if (messageDialog == null) {
                    o7.a_2.D("dialog");
                    throw null;
                }
                messageDialog.setMessage(message);
                Spanned buttonText;
                if (labels != null) {
                    String text = labels.getLabel("LBL_VPN_PERMISSION_DENIED_BTN", "ABRIR CONFIGURA\u00c7\u00d5ES DE VPN").text;
                    buttonText = Outline.fromHtml("value", text, text, "fromHtml(...)");
                } else {
                    buttonText = null;
                }
                MessageDialog buttonDialog = fragment.dialog;
                if (buttonDialog == null) {
                    o7.a_2.D("dialog");
                    throw null;
                }
                buttonDialog.binding.btnSuccess.setText((Object) buttonText instanceof String
                        ? HtmlCompat.fromHtml((String) (Object) buttonText, HtmlCompat.FROM_HTML_MODE_LEGACY) : buttonText);
                MessageDialog actionDialog = fragment.dialog;
                if (actionDialog == null) {
                    o7.a_2.D("dialog");
                    throw null;
                }
                // Each emission of labels installs a new success listener, replacing the previous
                // one.
                actionDialog.setSuccessListener(new DialogAction(fragment, 2));
                return unit;
            }
            case 1:
                handleResult((Event) obj);
                return unit;
            default:
                handleResult((Event) obj);
                return unit;
        }
    }
}
