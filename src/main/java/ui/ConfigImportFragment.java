package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;

import app.databinding.DialogBinding;
import app.dispatch.TaskHandler;
import app.presenter.ObserverWrapper;
import app.presenter.ViewModelLoader;
import app.settings.dialog.MessageDialog;
import cache.CacheStore;
import crypto.EncryptedPayload;
import event.Event;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import viewmodel.ConfigStateViewModel;
import viewmodel.DownloadViewModel;
import viewmodel.UpdateViewModel;

/**
 * Offers to import a profile found on the clipboard (EncryptedPayload's layout: a key length, the key,
 * the sealed profile); TaskHandler 4 puts in the labels and the import button (DialogClickListener 2).
 */
public class ConfigImportFragment extends Fragment {
    /**
     * Set in onCreateView; onViewCreated and the dialog read it after that.
     */
    public DialogBinding binding;
    public MessageDialog dialog;
    /**
     * Not thread-safe (NONE): these are only read on the main thread, from lifecycle callbacks and
     * importConfig.
     */
    public final Lazy labelsViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLoader(this, 18));
    public final Lazy stateViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLoader(this, 19));
    public final Lazy mainViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLoader(this, 20));
    /** The clipboard text last offered. */
    public String offered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBinding.inflate(inflater);
        return binding.e;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.setUpdateViewModel((UpdateViewModel) mainViewModel.getValue());
        binding.m(getViewLifecycleOwner());
        // Null until the view exists, which is why onDestroy checks it.
        dialog = new MessageDialog(requireContext(), binding);
        dialog.showTextOnly();
        binding.extraView.setVisibility(View.GONE);
        ((DownloadViewModel) labelsViewModel.getValue()).getLabels().observe(getViewLifecycleOwner(), new ObserverWrapper(6, new TaskHandler(4, this)));
    }

    /** Offers a profile the clipboard holds, once per text. */
    @Override
    public void onResume() {
        super.onResume();
        ClipData clip = ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // No clip or an empty clip gives null. Non-text items are coerced to text and trimmed, so
        // surrounding whitespace does not make a new offer.
        String text = clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).coerceToText(requireContext())).trim();
        // The same text is offered once; it is offered again only after another text has been
        // seen. Only text shaped like a payload is offered.
        if (text != null && !text.equals(offered) && isProfile(text)) {
            // Set before showing, because importConfig decodes this field and not the clipboard.
            offered = text;
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still on screen so it does not outlive the fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /** Decodes the offered profile and adds it to the stored profiles; either way the outcome goes to the main screen's toasts. */
    public final void importConfig() {
        ConfigStateViewModel state = (ConfigStateViewModel) stateViewModel.getValue();
        try {
            // Any RuntimeException from decoding, parsing or storing ends in the error toast. A
            // failure before store.save leaves the stored profiles unchanged.
            JsonObject profile = JsonParser.parseString(new EncryptedPayload(offered).buildRequestBody().toJson()).getAsJsonObject();
            CacheStore store = (CacheStore) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(CacheStore.class), null, null);
            String json = store.profilesJson();
            // With nothing stored yet, the profile starts a new document.
            JsonObject data = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
            add(data, "profiles", profile);
            add(data, "categories", profile.get("category"));
            store.save(data.toString());
            state.load();
            // Success goes to importResult and failure to configList, so each uses its own toast.
            state.importResult.setValue(new Event<>("LBL_CONFIG_IMPORTED"));
        } catch (RuntimeException e) {
            state.configList.setValue(new Event<>("LBL_CONFIG_IMPORT_ERROR"));
        }
    }

    /** Adds the item to the named list, in place of one with the same id. */
    private static void add(JsonObject data, String name, JsonElement item) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        JsonArray list = data.getAsJsonArray(name);
        // Runs backwards so a removal never shifts an entry not yet visited. Every entry with the
        // same id is removed, not only the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Each entry must be an object with an "id". Ids compare as JSON values
            // (JsonElement.equals).
            if (list.get(i).getAsJsonObject().get("id").equals(item.getAsJsonObject().get("id"))) {
                list.remove(i);
            }
        }
        // The item always ends up last in the list.
        list.add(item);
    }

    /**
     * Checks shape only: Base64 (DEFAULT flags), then a 4-byte big-endian key length, then the
     * key, then at least one byte of sealed profile. Example: 40 decoded bytes with length 16
     * passes (16 < 36), and length 36 fails.
     */
    private static boolean isProfile(String text) {
        try {
            byte[] raw = Base64.decode(text, 0);
            int keyLength = raw.length > 4 ? ByteBuffer.wrap(raw, 0, 4).getInt() : -1;
            return keyLength > 0 && keyLength < raw.length - 4;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
