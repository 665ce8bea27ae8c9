package app.settings.dialog;

import android.content.Intent;
import android.content.SharedPreferences;

import com.quatanix.presenter.MainActivity;
import com.tencent.mmkv.MMKV;

import cache.CacheStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import settings.SettingsCache;
import storage.MmkvHolder;
import user.UserCache;

// Logout coroutine (suspend lambda)
public final class LogoutCoroutine extends i9.h_2 implements Function2<Object, Object, Object> {
	public final ClearDataFragment fragment;
	public final MmkvHolder mmkvHolder;
	public final CacheStore cacheStore;
	public final SharedPreferences preferences;
	public final SettingsCache settingsCache;
	public final UserCache userCache;

	public LogoutCoroutine(SharedPreferences preferences, UserCache userCache, SettingsCache settingsCache, CacheStore cacheStore,
	                MmkvHolder mmkvHolder, ClearDataFragment fragment, g9.d_2 continuation) {
		super(2, continuation);
		this.preferences = preferences;
		this.userCache = userCache;
		this.settingsCache = settingsCache;
		this.cacheStore = cacheStore;
		this.mmkvHolder = mmkvHolder;
		this.fragment = fragment;
	}

	@Override
	public final g9.d_2 e(Object thing, g9.d_2 continuation) {
		return new LogoutCoroutine(preferences, userCache, settingsCache, cacheStore, mmkvHolder, fragment, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		var coroutine = (LogoutCoroutine) e((w9.v_2) obj, (g9.d_2) obj2);
		var unit = Unit.INSTANCE;
		coroutine.p(unit);
		return unit;
	}

	@Override
	public final Object p(Object result) {
		h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
		w9.w_2.q(result);
		SharedPreferences preferences = this.preferences;
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				SharedPreferences.Editor clearedEditor = editor.clear();
				if (clearedEditor != null) {
					clearedEditor.apply();
				}
			}
		}
		userCache.mmkv.clearAll();
		settingsCache.mmkv.clearAll();
		cacheStore.mmkv.clearAll();
		MMKV mmkv = mmkvHolder.mmkv;
		mmkv.g("username");
		mmkv.g("password");
		mmkv.g("uuid");
		// Navigate to MainActivity and clear the back stack
		var fragment = this.fragment;
		Intent intent = new Intent(fragment.getContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		fragment.startActivity(intent);
		return Unit.INSTANCE;
	}

}
