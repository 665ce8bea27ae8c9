/*
 * Signs the user out by wiping stored data and restarting MainActivity as a fresh task, packaged
 * as a two-argument suspend lambda. create copies the captured stores and fragment into a new
 * instance bound to a continuation, and invoke runs invokeSuspend on it straight away.
 * invokeSuspend clears SharedPreferences, the three MMKV-backed caches and the holder's login keys
 * before it navigates.
 */
package app.settings.dialog;

import android.content.Intent;
import android.content.SharedPreferences;

import com.quatanix.presenter.MainActivity;
import com.tencent.mmkv.MMKV;

import cache.CacheStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import settings.SettingsCache;
import storage.MmkvHolder;
import user.UserCache;

// Logout coroutine (suspend lambda)
public final class LogoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ClearDataFragment fragment;
	public final MmkvHolder mmkvHolder;
	public final CacheStore cacheStore;
	public final SharedPreferences preferences;
	public final SettingsCache settingsCache;
	public final UserCache userCache;

	public LogoutCoroutine(SharedPreferences preferences, UserCache userCache, SettingsCache settingsCache, CacheStore cacheStore,
	                MmkvHolder mmkvHolder, ClearDataFragment fragment, Continuation continuation) {
		super(2, continuation);
		this.preferences = preferences;
		this.userCache = userCache;
		this.settingsCache = settingsCache;
		this.cacheStore = cacheStore;
		this.mmkvHolder = mmkvHolder;
		this.fragment = fragment;
	}

	@Override
	public final Continuation create(Object thing, Continuation continuation) {
		return new LogoutCoroutine(preferences, userCache, settingsCache, cacheStore, mmkvHolder, fragment, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		var coroutine = (LogoutCoroutine) create(obj, (Continuation) obj2);
		var unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		SharedPreferences preferences = this.preferences;
		// Only the preferences are null-checked; the three caches, the holder and the fragment
		// must be non-null or this throws.
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				SharedPreferences.Editor clearedEditor = editor.clear();
				if (clearedEditor != null) {
					// apply updates the in-memory preferences at once and writes them to disk in
					// the background.
					clearedEditor.apply();
				}
			}
		}
		userCache.mmkv.clearAll();
		settingsCache.mmkv.clearAll();
		cacheStore.mmkv.clearAll();
		MMKV mmkv = mmkvHolder.mmkv;
		// g is called on the holder's store with each of the username, password and uuid keys in
		// turn.
		mmkv.g("username");
		mmkv.g("password");
		mmkv.g("uuid");
		// Navigate to MainActivity and clear the back stack
		var fragment = this.fragment;
		Intent intent = new Intent(fragment.getContext(), MainActivity.class);
		// NEW_TASK combined with CLEAR_TASK drops the existing back stack, so the user cannot go
		// back into screens from before the wipe. The fragment must still be attached, since
		// startActivity through a detached fragment throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		fragment.startActivity(intent);
		return Unit.INSTANCE;
	}

}
