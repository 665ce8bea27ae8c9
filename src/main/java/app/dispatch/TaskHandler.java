/*
 * Routes one-argument callbacks for many unrelated places through a single Function1, choosing the
 * behaviour by the integer given to the constructor and casting the captured object to whatever
 * that behaviour expects. invoke switches on classId. Some cases do their work inline, ids 2
 * through 8 hand off to onSettingsLoaded, onLabelsLoaded or onConfigFetched, and any id not listed
 * falls through to onError, which switches on the same id again. Because every helper reinterprets
 * captured by classId, the id and the captured object must be paired consistently at construction,
 * or a cast fails with ClassCastException. Most cases return Unit; cases 9, 10 and 12 through 15
 * return a computed value instead.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import broadcast.Broadcasts;
import com.quatanix.DtApplication;
import com.jenetconexao.pro.R;
import com.velrifen.service.DtVpnService;
import definition.ContextDefinition;
import event.DialogClickListener;
import event.Event;
import d8.VpnServiceHost;
import flags.FlagList;
import kotlin.ResultKt;
import kotlin.ranges.IntRange;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import messaging.ServiceMessage;
import model.ConfigEntry;
import model.ConfigList;
import model.LabelEntry;
import model.LabelMap;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import rotation.RotationCounters;
import stream.Subscription;
import support.HtmlUtils;
import app.datastore.TaskLambda;
import b8.SshTunnel;
import ui.ConfigImportFragment;
import app.settings.dialog.ExternalMessageFragment;
import app.settings.dialog.LoggerFragment;
import app.settings.dialog.MessageDialog;
import app.settings.dialog.UpdateCheckFragment;
import ui.UpdateFragment;
import viewmodel.DownloadViewModel;
import viewmodel.UpdateViewModel;

import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Extends Lambda with arity 1 so instances can be handed anywhere a Kotlin one-argument function
 * is expected, with invoke as the single entry point.
 */
public final class TaskHandler extends Lambda implements Function1 {
    /**
     * Selects which behaviour invoke and the helpers run; each helper re-reads it, so a helper
     * only does its intended work for the ids it lists.
     */
    public final int classId;
    /**
     * Context object for the chosen behaviour, cast per case: for example a CachedFile for id 0, a
     * Ref.IntRef for id 9 and an SshTunnel for id 10.
     */
    public final Object captured;

    public TaskHandler(int i, Object obj) {
        // Arity 1 matches the single argument invoke accepts.
        super(1);
        this.classId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // The argument is null when the work finished without error, so only a non-null
                // Throwable is reported as a CacheFailure.
                Throwable th = (Throwable) obj;
                if (th != null) {
                    CachedFile cachedFile = (CachedFile) this.captured;
                    cachedFile.events.post(new CacheFailure(th));
                }
                // The path is removed whether or not an error occurred, so the same file can be
                // opened again; the static OPEN_FILES map is shared by every CachedFile, hence the
                // LOCK.
                synchronized (CachedFile.LOCK) {
                    CachedFile.OPEN_FILES.remove(((CachedFile) this.captured).getFile().getAbsolutePath());
                }
                return unit;
            case 1:
                // Runs as the startKoin configuration block: it first registers a definition
                // wrapping the application context, then loads the FlagList modules.
                za.a_2 koinAppDeclaration = (za.a_2) obj;
                o7.a_2.j("$this$startKoin", koinAppDeclaration);
                DtApplication dtApplication = (DtApplication) this.captured;
                o7.a_2.j("androidContext", dtApplication);
                c7.w_2 koin = koinAppDeclaration.a;
                Logger logger = koin.d;
                Level level = Level.INFO;
                if (logger.isAt(level)) {
                    logger.getClass();
                    logger.display(level, "[init] declare Android Context");
                }
                koin.q(r8.f_2.s(r8.f_2.w(new ContextDefinition(dtApplication, 0))), true);
                List list = FlagList.flags;
                o7.a_2.j("modules", list);
                // With INFO logging on, the modules go through a TaskLambda whose measured time is
                // logged with the number of definitions now registered, e.g. "loaded 42
                // definitions - 3.5 ms"; with INFO off they are registered directly, without
                // timing.
                if (koin.d.isAt(level)) {
                    double measure = q1.d_2.n(new TaskLambda(koinAppDeclaration, 5, list));
                    int size = ((Map) ((n8.a_2) koin.b).s).size();
                    String str = "loaded " + size + " definitions - " + measure + " ms";
                    logger.getClass();
                    o7.a_2.j("msg", str);
                    logger.display(level, str);
                } else {
                    koin.q(list, koinAppDeclaration.b);
                }
                return unit;
            case 2:
                onSettingsLoaded((ConfigList) obj);
                return unit;
            case 3:
                onLabelsLoaded((LabelMap) obj);
                return unit;
            case 4:
                onLabelsLoaded((LabelMap) obj);
                return unit;
            case 5:
                onSettingsLoaded((ConfigList) obj);
                return unit;
            case 6:
                onConfigFetched((Event) obj);
                return unit;
            case 7:
                onSettingsLoaded((ConfigList) obj);
                return unit;
            case 8:
                onConfigFetched((Event) obj);
                return unit;
            case 9:
                // Picks the next alternative of the matched group, keeping one rotation counter per match index
                MatchResult matchResult = (MatchResult) obj;
                o7.a_2.j("matchResult", matchResult);
                // Alternatives are separated by any of , ; | @ #, so group 1 "a,b;c" splits into
                // [a, b, c]; splitting never yields an empty list, so the modulo below cannot
                // divide by zero.
                List split = new Regex("[,;|@#]").split(matchResult.getGroupValues().get(1), 0);
                LinkedHashMap linkedHashMap = RotationCounters.counters;
                Ref.IntRef rotationIndex = (Ref.IntRef) this.captured;
                Integer num = (Integer) linkedHashMap.get(Integer.valueOf(rotationIndex.element));
                // The counter for this match index starts at 0 when absent, so the first pick is
                // index 1: with three alternatives, successive calls return b, c, a, b. The value
                // persists in the static map across calls.
                int intValue = ((num != null ? num.intValue() : 0) + 1) % split.size();
                linkedHashMap.put(Integer.valueOf(rotationIndex.element), Integer.valueOf(intValue));
                // Advancing the shared index gives the next match in the same replacement its own
                // counter.
                rotationIndex.element++;
                return (CharSequence) split.get(intValue);
            case 10:
                Socket socket = (Socket) obj;
                o7.a_2.j("socket", socket);
                // protect exempts this socket from the VPN's routing so the tunnel's own traffic
                // does not loop back into it; the Boolean tells the caller whether that succeeded.
                VpnService vpnService = (DtVpnService) ((SshTunnel) this.captured).service;
                vpnService.getClass();
                return Boolean.valueOf(vpnService.protect(socket));
            case 11:
                long longValue = ((Number) obj).longValue();
                ServiceMessage messageType = ServiceMessage.MSG_PING_RESULT;
                DtVpnService dtVpnService = (DtVpnService) ((VpnServiceHost) this.captured);
                dtVpnService.getClass();
                // Zero-pads to at least two digits: 7 becomes "07", while 150 stays "150".
                String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(longValue)}, 1));
                o7.a_2.i("format(format, *args)", format);
                Broadcasts.send(dtVpnService, "DT_ACTION_ACTIVITY", messageType, format, new Object[0]);
                return unit;
            case 12:
                // Avoids endless recursion when a collection contains itself
                return obj == ((AbstractCollection) this.captured) ? "(this Collection)" : String.valueOf(obj);
            case 13:
                // Looks up a group by index; the result is null where that group did not take part
                // in the match.
                return ((MatchGroupCollection) this.captured).get(((Number) obj).intValue());
            case 14:
                IntRange range = (IntRange) obj;
                o7.a_2.j("it", range);
                // The IntRange end is inclusive: range 2..4 on "abcdef" yields "cde".
                return StringsKt.substring((CharSequence) this.captured, range);
            case 15:
                // Keeps the rebuilt exception only if it still carries the original message
                Throwable th2 = (Throwable) obj;
                Function1 function1 = (Function1) this.captured;
                Object result = null;
                try {
                    Throwable th3 = (Throwable) function1.invoke(th2);
                    // Example: an original message "timeout" and a rebuilt message "timeout" keep
                    // the rebuilt exception; a rebuilt message equal to the original's toString()
                    // also matches. Any other message leaves result null.
                    if (o7.a_2.a(th2.getMessage(), th3.getMessage()) || o7.a_2.a(th3.getMessage(), th2.toString())) {
                        result = th3;
                    }
                } catch (Throwable th4) {
                    // A throwing factory is recorded as a failure and mapped to null below, so
                    // this case never propagates the factory's exception.
                    result = ResultKt.createFailure(th4);
                }
                return (Throwable) (result instanceof kotlin.Result.Failure ? null : result);
            default:
                // Every id not matched above, such as 16, is routed to onError.
                onError((Throwable) obj);
                return unit;
        }
    }

    /**
     * Handles one-shot Event notifications for id 6 and the default id 8; checking handled and
     * then calling consume means a re-delivered event does nothing the second time.
     */
    public final void onConfigFetched(Event event) {
        switch (this.classId) {
            case 6:
                if (event.handled) {
                    return;
                }
                event.consume();
                // If the dialog is not built yet, the event is still consumed and nothing is
                // shown.
                Dialog dialog = ((LoggerFragment) this.captured).dialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            default:
                if (event == null || event.handled) {
                    return;
                }
                event.consume();
                UpdateFragment updateFragment = (UpdateFragment) this.captured;
                int i = UpdateFragment.REQUEST_CODE;
                // The stored config_version is a string defaulting to "0"; a non-numeric stored
                // value makes parseInt throw NumberFormatException.
                String string = updateFragment.getRemoteConfig().prefs.store.getString("config_version", "0");
                boolean z = false;
                int parseInt = string != null ? Integer.parseInt(string) : 0;
                String str = updateFragment.getRemoteConfig().versionNotes;
                if (str == null) {
                    o7.a_2.D("remoteConfigVersionNotes");
                    throw null;
                }
                // No previous version or empty notes means there is nothing to announce, so the
                // update proceeds without the dialog.
                if (parseInt == 0 || str.length() == 0) {
                    UpdateFragment.proceed(updateFragment);
                    return;
                }
                int i2 = updateFragment.getRemoteConfig().newVersion;
                String str3 = updateFragment.getRemoteConfig().imageUrl;
                LabelMap labelMap = (LabelMap) ((DownloadViewModel) updateFragment.downloadViewModel.getValue()).getLabels().getValue();
                LabelEntry label = labelMap != null ? labelMap.getLabel("LBL_UPDATE_CONFIG", "NOTAS DE ATUALIZAÇÃO") : null;
                LabelEntry label2 = labelMap != null ? labelMap.getLabel("LBL_UPDATE", "ATUALIZAR") : null;
                MessageDialog messageDialog = (MessageDialog) updateFragment.messageDialog.getValue();
                String str4 = label != null ? label.text : null;
                messageDialog.setTitle(str4);
                // Fills the placeholders: notes "From {oldVersion} to {newVersion}" with stored
                // version 3 and new version 4 become "From 3 to 4".
                String replace = StringsKt.replace(StringsKt.replace(str, "{oldVersion}", String.valueOf(parseInt), false), "{newVersion}", String.valueOf(i2), false);
                messageDialog.setMessage(replace);
                String str5 = label2 != null ? label2.text : null;
                // Button text is parsed as legacy-mode HTML when present; a missing label leaves
                // it null.
                messageDialog.binding.btnSuccess.setText(str5 instanceof String ? HtmlCompat.fromHtml(str5, HtmlCompat.FROM_HTML_MODE_LEGACY) : str5);
                ConfigList config = (ConfigList) ((UpdateViewModel) updateFragment.updateViewModel.getValue()).getConfigs().getValue();
                // Auto-update counts only when the entry's value equals Boolean.TRUE; a null
                // config list or any other value leaves z false, so a success listener is attached
                // instead.
                if (config != null) {
                    ConfigEntry entry = config.get("APP_CONFIG_AUTO_UPDATE");
                    Boolean bool = Boolean.TRUE;
                    if (o7.a_2.a(entry.value, bool)) {
                        z = true;
                    }
                }
                if (z) {
                    UpdateFragment.proceed(updateFragment);
                    messageDialog.dismiss();
                } else {
                    messageDialog.setSuccessListener(new DialogClickListener(updateFragment, 3, messageDialog));
                }
                messageDialog.loadImage(str3);
                messageDialog.show();
                return;
        }
    }

    /**
     * Completion and error callback: id 0 mirrors invoke's case 0, id 16 cancels the captured
     * subscription, and any other id goes to HtmlUtils.fail; the trailing throw means that path
     * never returns normally.
     */
    public final void onError(Throwable th) {
        switch (this.classId) {
            case 0:
                if (th != null) {
                    CachedFile cachedFile = (CachedFile) this.captured;
                    cachedFile.events.post(new CacheFailure(th));
                }
                synchronized (CachedFile.LOCK) {
                    CachedFile.OPEN_FILES.remove(((CachedFile) this.captured).getFile().getAbsolutePath());
                }
                return;
            case 16:
                ((Subscription) this.captured).cancel();
                return;
            default:
                HtmlUtils.fail(this.captured);
                throw null;
        }
    }

    /**
     * Applies loaded labels to dialog text for id 3 (UpdateCheckFragment) and the default id 4
     * (ConfigImportFragment); nothing happens while the fragment's dialog is still null.
     */
    public final void onLabelsLoaded(LabelMap labelMap) {
        switch (this.classId) {
            case 3:
                UpdateCheckFragment updateCheckFragment = (UpdateCheckFragment) this.captured;
                MessageDialog messageDialog = updateCheckFragment.dialog;
                if (messageDialog != null) {
                    Spanned spanned = null;
                    if (labelMap != null) {
                        // The string resource is only the fallback used when the map lacks
                        // LBL_CHECK_USER_TITLE; a null map clears the title instead.
                        String string = updateCheckFragment.requireContext().getResources().getString(R.string.check_user_title);
                        o7.a_2.i("getString(...)", string);
                        String label = labelMap.getLabel("LBL_CHECK_USER_TITLE", string).text;
                        spanned = HtmlUtils.fromHtml("value", label, label, "fromHtml(...)");
                    }
                    messageDialog.setTitle(spanned);
                    return;
                }
                return;
            default:
                ConfigImportFragment configImportFragment = (ConfigImportFragment) this.captured;
                MessageDialog messageDialog2 = configImportFragment.dialog;
                if (messageDialog2 != null) {
                    Spanned fromHtml = null;
                    if (labelMap != null) {
                        // Each text falls back to a built-in Portuguese default when its key is
                        // missing, but a null label map sets the title, message and button text to
                        // null.
                        String title = labelMap.getLabel("LBL_CONFIG_IMPORT_TITLE", "IMPORTAR CONFIGURAÇÃO").text;
                        fromHtml = HtmlUtils.fromHtml("value", title, title, "fromHtml(...)");
                    }
                    messageDialog2.setTitle(fromHtml);
                    Spanned fromHtml2 = null;
                    if (labelMap != null) {
                        String message = labelMap.getLabel("LBL_CONFIG_IMPORT_MESSAGE", "FOI ENCONTRADO UMA CONFIGURAÇÃO NA AREA DE TRANSFERÊNCIA. DESEJA IMPORTAR?").text;
                        fromHtml2 = HtmlUtils.fromHtml("value", message, message, "fromHtml(...)");
                    }
                    messageDialog2.setMessage(fromHtml2);
                    Spanned fromHtml3 = null;
                    if (labelMap != null) {
                        String button = labelMap.getLabel("LBL_CONFIG_IMPORT_BTN_IMPORT", "IMPORTAR").text;
                        fromHtml3 = HtmlUtils.fromHtml("value", button, button, "fromHtml(...)");
                    }
                    messageDialog2.binding.btnSuccess.setText((Object) fromHtml3 instanceof String
                            ? HtmlCompat.fromHtml((String) (Object) fromHtml3, HtmlCompat.FROM_HTML_MODE_LEGACY) : fromHtml3);
                    messageDialog2.setSuccessListener(new DialogClickListener(configImportFragment, 2, messageDialog2));
                    return;
                }
                return;
        }
    }

    /**
     * Reads settings from a ConfigList: id 2 stores a flag into a Ref.BooleanRef, id 5 into an
     * AtomicBoolean, and the default id 7 decides whether to show an external message dialog.
     */
    public final void onSettingsLoaded(ConfigList configList) {
        boolean z;
        int i = this.classId;
        Object obj = this.captured;
        switch (i) {
            case 2:
                Ref.BooleanRef checkUserDialogEnabled = (Ref.BooleanRef) obj;
                ConfigEntry entry = configList.get("APP_CHECKUSER_DIALOG_ENABLED");
                Boolean bool2 = Boolean.TRUE;
                // True only when the value equals Boolean.TRUE; null or any other value yields
                // false.
                checkUserDialogEnabled.element = o7.a_2.a(entry.value, bool2);
                return;
            case 5:
                o7.a_2.j("app", configList);
                Boolean bool = (Boolean) configList.get("APP_DIALOG_ERROR_ENABLED").value;
                ((AtomicBoolean) obj).set(bool != null ? bool.booleanValue() : false);
                return;
            default:
                o7.a_2.j("config", configList);
                String str = (String) configList.get("APP_MESSAGE").value;
                // Without an APP_MESSAGE there is nothing to show, so the type is never read.
                if (str != null) {
                    String str2 = (String) configList.get("APP_MESSAGE_TYPE").value;
                    ExternalMessageFragment externalMessageFragment = (ExternalMessageFragment) obj;
                    int i2 = ExternalMessageFragment.REQUEST_CODE;
                    // A null, empty or NONE type never shows; the switch below matches the hash
                    // first, then confirms with equals.
                    if (str2 == null || str2.length() == 0 || o7.a_2.a(str2, "NONE")) {
                        z = false;
                    } else {
                        switch (str2.hashCode()) {
                            case 2251950:
                                if (str2.equals("INFO")) {
                                    SharedPreferences sharedPreferences = externalMessageFragment.sharedPreferences;
                                    if (sharedPreferences == null) {
                                        o7.a_2.D("sharedPreferences");
                                        throw null;
                                    }
                                    // INFO shows once per distinct text: the text is stored as the
                                    // last seen message, so the same message is skipped next time
                                    // while a changed text shows again.
                                    if (!o7.a_2.a(sharedPreferences.getString("KEY_LAST_INFO_MESSAGE", ""), str)) {
                                        SharedPreferences sharedPreferences2 = externalMessageFragment.sharedPreferences;
                                        if (sharedPreferences2 != null) {
                                            sharedPreferences2.edit().putString("KEY_LAST_INFO_MESSAGE", str).apply();
                                            z = true;
                                            break;
                                        } else {
                                            o7.a_2.D("sharedPreferences");
                                            throw null;
                                        }
                                    }
                                    z = false;
                                    break;
                                }
                                z = false;
                                break;
                            case 62361916:
                                // ALERT shows on every settings load, with no stored state.
                                if (str2.equals("ALERT")) {
                                    z = true;
                                    break;
                                }
                                z = false;
                                break;
                            case 1951082306:
                                if (str2.equals("WELCOME")) {
                                    SharedPreferences sharedPreferences3 = externalMessageFragment.sharedPreferences;
                                    if (sharedPreferences3 == null) {
                                        o7.a_2.D("sharedPreferences");
                                        throw null;
                                    }
                                    // WELCOME shows only while KEY_FIRST_TIME is still true (its
                                    // default), then clears it so later loads skip it.
                                    if (sharedPreferences3.getBoolean("KEY_FIRST_TIME", true)) {
                                        SharedPreferences sharedPreferences4 = externalMessageFragment.sharedPreferences;
                                        if (sharedPreferences4 != null) {
                                            sharedPreferences4.edit().putBoolean("KEY_FIRST_TIME", false).apply();
                                            z = true;
                                            break;
                                        } else {
                                            o7.a_2.D("sharedPreferences");
                                            throw null;
                                        }
                                    }
                                    z = false;
                                    break;
                                }
                                z = false;
                                break;
                            default:
                                z = false;
                                break;
                        }
                    }
                    if (z) {
                        // The preference writes above have already happened, so if the labels are
                        // not loaded yet the message is marked as seen without any dialog.
                        LabelMap labelMap = (LabelMap) ((DownloadViewModel) externalMessageFragment.messageViewModel$delegate.getValue()).getLabels().getValue();
                        // The title comes from LBL_INFO, LBL_ALERT or LBL_WELCOME with an
                        // empty-string fallback; since z is true here, it is null only when the
                        // label map is null.
                        String label = (labelMap == null || str2 == null || str2.length() == 0 || o7.a_2.a(str2, "NONE")) ? null : str2.equals("INFO") ? labelMap.getLabel("LBL_INFO", "").text : str2.equals("ALERT") ? labelMap.getLabel("LBL_ALERT", "").text : (str2.equals("WELCOME")) ? labelMap.getLabel("LBL_WELCOME", "").text : null;
                        if (label != null) {
                            externalMessageFragment.showDialog(label, str, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
