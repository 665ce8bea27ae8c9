/*
 * Handles the three observer callbacks registered by ClearDataFragment, choosing the behaviour by
 * the branch number given at construction. Branch 0 receives the clear-data Event. If that event
 * is not yet handled, it gathers SharedPreferences and four Koin-scoped caches and launches
 * LogoutCoroutine on the fragment's lifecycle scope. It then always dismisses the dialog. Branch 1
 * receives a LabelMap and fills the dialog's title, message and two button captions. Any other
 * branch receives the show-dialog Event, switches the dialog to text-only and shows it. Every
 * branch returns Unit.
 */
package app.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import cache.CacheStore;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import settings.SettingsCache;
import app.databinding.DialogBinding;
import event.Event;
import model.LabelMap;
import storage.MmkvHolder;
import user.UserCache;

/**
 * Kotlin Function1 of arity 1. The branch field selects among clear-data (0), labels (1) and
 * show-dialog (any other value).
 */
public final class ClearDataLambda extends Lambda implements Function1 {
    public final int branch;
    public final ClearDataFragment owner;

    public ClearDataLambda(ClearDataFragment clearDataFragment, int branch) {
        super(1);
        this.branch = branch;
        this.owner = clearDataFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        var unit = Unit.INSTANCE;
        switch (branch) {
            case 0:
                Event event = (Event) obj;
                o7.a_2.j("event", event);
                ClearDataFragment clearDataFragment = owner;
                int requestCode = ClearDataFragment.REQUEST_CODE;
                clearDataFragment.getClass();
                // An event that was already handled skips the whole data-clearing step. The
                // dismiss below still runs either way.
                if (!event.handled) {
                    event.getContentIfNotHandled();
                    Context context = clearDataFragment.getContext();
                    // A detached fragment has no context, and then null preferences are passed on
                    // to LogoutCoroutine instead of failing here.
                    SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("prefs", 0) : null;
                    // Each cache is resolved from the fragment's Koin scope by its Kotlin class,
                    // with no qualifier and no parameters.
                    UserCache userCache = (UserCache) AndroidKoinScopeExtKt.getKoinScope(clearDataFragment).get(Reflection.getOrCreateKotlinClass(UserCache.class), null, null);
                    SettingsCache settingsCache = (SettingsCache) AndroidKoinScopeExtKt.getKoinScope(clearDataFragment).get(Reflection.getOrCreateKotlinClass(SettingsCache.class), null, null);
                    CacheStore cacheStore = (CacheStore) AndroidKoinScopeExtKt.getKoinScope(clearDataFragment).get(Reflection.getOrCreateKotlinClass(CacheStore.class), null, null);
                    MmkvHolder mmkvHolder = (MmkvHolder) AndroidKoinScopeExtKt.getKoinScope(clearDataFragment).get(Reflection.getOrCreateKotlinClass(MmkvHolder.class), null, null);
                    // Launching on lifecycleScope ties the coroutine to the fragment, so it is
                    // cancelled when the fragment's lifecycle is destroyed. CoroutineStart.DEFAULT
                    // schedules it to run right away.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(clearDataFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(sharedPreferences, userCache, settingsCache, cacheStore, mmkvHolder, clearDataFragment, null));
                }
                // Dismissal sits outside the handled check, so every clear-data event closes the
                // dialog, even one delivered again after being handled.
                MessageDialog messageDialog = clearDataFragment.dialog;
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                return unit;
            case 1:
                LabelMap translations = (LabelMap) obj;
                MessageDialog messageDialog2 = owner.dialog;
                if (messageDialog2 != null) {
                    Spanned fromHtml = null;
                    // Each label is looked up with a built-in fallback text as the second
                    // argument. When the map itself is null, all four values stay null and are
                    // applied as null.
                    if (translations != null) {
                        String value = translations.getLabel("LBL_CLEAR_APP_TITLE", "LIMPAR DADOS DO APP").text;
                        fromHtml = a.e_2.i("value", value, value, "fromHtml(...)");
                    }
                    Spanned fromHtml2 = null;
                    if (translations != null) {
                        String value = translations.getLabel("LBL_CLEAR_APP_MESSAGE", "TEM CERTEZA QUE DESEJA LIMPAR OS DADOS DO APP?").text;
                        fromHtml2 = a.e_2.i("value", value, value, "fromHtml(...)");
                    }
                    Spanned fromHtml3 = null;
                    if (translations != null) {
                        String value = translations.getLabel("LBL_YES", "SIM").text;
                        fromHtml3 = a.e_2.i("value", value, value, "fromHtml(...)");
                    }
                    Spanned fromHtml4 = null;
                    if (translations != null) {
                        String value = translations.getLabel("LBL_NO", "NAO").text;
                        fromHtml4 = a.e_2.i("value", value, value, "fromHtml(...)");
                    }
                    messageDialog2.setTitle(fromHtml);
                    messageDialog2.setMessage(fromHtml2);
                    DialogBinding binding = messageDialog2.binding;
                    // The value is already a Spanned. String does not implement Spanned, so the
                    // instanceof test is false and the Spanned is set on the button unchanged. The
                    // same holds for the cancel caption.
                    binding.btnSuccess.setText((Object) fromHtml3 instanceof String
                            ? HtmlCompat.fromHtml((String) (Object) fromHtml3, HtmlCompat.FROM_HTML_MODE_LEGACY) : fromHtml3);
                    binding.btnCancel.setText((Object) fromHtml4 instanceof String
                            ? HtmlCompat.fromHtml((String) (Object) fromHtml4, HtmlCompat.FROM_HTML_MODE_LEGACY) : fromHtml4);
                }
                return unit;
            default:
                Event event2 = (Event) obj;
                // A null event is not treated as handled. It still makes the dialog show, only
                // without the getContentIfNotHandled call.
                if (event2 != null && event2.handled) {
                    return unit;
                }
                ClearDataFragment clearDataFragment2 = owner;
                if (event2 != null) {
                    event2.getContentIfNotHandled();
                }
                MessageDialog messageDialog3 = clearDataFragment2.dialog;
                if (messageDialog3 != null) {
                    // Text-only mode is set before show(), so the dialog opens in that layout
                    // every time.
                    messageDialog3.showTextOnly();
                }
                Dialog dialog = clearDataFragment2.dialog;
                if (dialog != null) {
                    dialog.show();
                }
                return unit;
        }
    }
}
