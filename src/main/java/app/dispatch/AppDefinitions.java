/*
 * Packs twenty-seven two-argument functions into one class, and each public constant is an
 * instance whose fixed index picks one branch of invoke. Indices 1 to 16 are object definitions:
 * they reject a null scope or params, fetch collaborators from the scope by class and return the
 * built object, and several consume what other indices build, such as the MMKV from index 7. Index
 * 0 fails the acknowledgement job of a pending update message. Indices 17 and 18 compare items, 19
 * to 21 fold task-context elements into a string or a context, and the rest pass values through,
 * count or discard them.
 */
package app.dispatch;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.CancellationException;

import channels.PrefsChannelFactory;
import channels.ServerChannelFactory;
import channels.SettingsChannelFactory;
import channels.UserChannelFactory;
import checks.NullChecks;
import context.CombinedTaskContext;
import context.ContextInterceptor;
import context.EmptyTaskContext;
import context.TaskContext;
import context.TaskContextElement;
import injection.DefinitionScope;
import interception.InterceptorKey;
import jobs.CoroutineHelpers;
import jobs.DeferredJob;
import jobs.FailedCompletion;
import jobs.JobBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import model.OrderedItem;
import model.PriorityItem;
import parameters.DefinitionParams;
import cache.CacheStore;
import prefs.PrefsRepository;
import prefs.PrefsStore;
import prefs.PrefsWrapper;
import device.DeviceRegistrar;
import settings.SettingsCache;
import settings.SettingsRepository;
import signals.Signal;
import storage.MmkvHolder;
import support.Helpers;
import user.UserCache;
import user.UserRepository;
import viewmodel.ConfigStateViewModel;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;
import viewmodel.SessionViewModel;
import viewmodel.UpdateViewModel;

public final class AppDefinitions extends Lambda implements Function2 {
    /**
     * The constructor argument of each constant is the branch it runs, so changing a number here
     * changes behaviour even if the field name stays the same.
     */
    public static final AppDefinitions onDataStoreCancel = new AppDefinitions(0);
    public static final AppDefinitions mmkvStore = new AppDefinitions(1);
    public static final AppDefinitions storeRepository = new AppDefinitions(2);
    public static final AppDefinitions settingsViewModel = new AppDefinitions(3);
    public static final AppDefinitions cacheRepository = new AppDefinitions(4);
    public static final AppDefinitions cacheStore = new AppDefinitions(5);
    public static final AppDefinitions cacheViewModel = new AppDefinitions(6);
    public static final AppDefinitions defaultMmkv = new AppDefinitions(7);
    public static final AppDefinitions prefsStore = new AppDefinitions(8);
    public static final AppDefinitions prefsWrapper = new AppDefinitions(9);
    public static final AppDefinitions prefsEditor = new AppDefinitions(10);
    public static final AppDefinitions prefsRepository = new AppDefinitions(11);
    public static final AppDefinitions sessionStore = new AppDefinitions(12);
    public static final AppDefinitions dashboardViewModel = new AppDefinitions(13);
    public static final AppDefinitions serverViewModel = new AppDefinitions(14);
    public static final AppDefinitions serverRepository = new AppDefinitions(15);
    public static final AppDefinitions sessionViewModel = new AppDefinitions(16);
    public static final AppDefinitions byPriorityComparator = new AppDefinitions(17);
    public static final AppDefinitions byOrderComparator = new AppDefinitions(18);
    public static final AppDefinitions joinElementsFunction = new AppDefinitions(19);
    public static final AppDefinitions mergeContextFunction = new AppDefinitions(20);
    public static final AppDefinitions mergeElementFunction = new AppDefinitions(21);
    public static final AppDefinitions passThroughBoolean = new AppDefinitions(22);
    public static final AppDefinitions countFunction = new AppDefinitions(23);
    public static final AppDefinitions passThroughAny = new AppDefinitions(24);
    public static final AppDefinitions discardFunction = new AppDefinitions(25);
    public static final AppDefinitions passThroughFunction = new AppDefinitions(26);
    /**
     * Fixed at construction. invoke sends any value other than 0 to 25 to its default branch, and
     * mergeContext treats every value except 20 as a plain plus.
     */
    public final int index;

    public AppDefinitions(int index) {
        // Declares arity 2 to the Kotlin Lambda base, matching Function2.
        super(2);
        this.index = index;
    }

    /**
     * The element comes first and the context second, the reverse of invoke's order, so cases 20
     * and 21 swap their arguments when they delegate here.
     */
    public final TaskContext mergeContext(TaskContextElement element, TaskContext context) {
        EmptyTaskContext empty = EmptyTaskContext.INSTANCE;
        switch (this.index) {
            case 20:
                NullChecks.requireParam("", context);
                NullChecks.requireParam("element", element);
                // Removes any entry that already has this element's key, so the new element
                // replaces it rather than appearing twice.
                TaskContext remaining = context.minusKey(element.getKey());
                // If removing the key leaves nothing, the element alone is the result.
                if (remaining == empty) {
                    return element;
                }
                InterceptorKey interceptorKey = InterceptorKey.KEY;
                // The interceptor is pulled out so it can be placed as the first part of the
                // result instead of staying nested among the other entries.
                ContextInterceptor interceptor = (ContextInterceptor) remaining.get(interceptorKey);
                if (interceptor == null) {
                    return new CombinedTaskContext(element, remaining);
                }
                TaskContext rest = remaining.minusKey(interceptorKey);
                // When the interceptor was the only other entry, the result is just the
                // interceptor paired with the element.
                if (rest == empty) {
                    return new CombinedTaskContext(interceptor, element);
                }
                return new CombinedTaskContext(interceptor, new CombinedTaskContext(element, rest));
            // Index 21, and any index other than 20, merges through the context's own plus.
            default:
                return context.plus(element);
        }
    }

    /**
     * Each branch casts both arguments to its own types, so pairing an instance with the wrong
     * argument types fails with ClassCastException. Branches 1 to 16, except 7, construct a new
     * object on every call.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        DefinitionScope scope;
        DefinitionParams params;
        Object outcome;
        switch (this.index) {
            case 0:
                Message message = (Message) first;
                Throwable cause = (Throwable) second;
                NullChecks.requireParam("msg", message);
                // Other message types are ignored, and the call just returns Unit.
                if (message instanceof UpdateMessage) {
                    UpdateMessage update = (UpdateMessage) message;
                    // A null cause means no error was given, so a CancellationException is used
                    // instead and the job still completes exceptionally.
                    if (cause == null) {
                        cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
                    }
                    // The ack must be a DeferredJob; any other type fails the cast here.
                    JobBase job = (DeferredJob) update.ack;
                    // Throws NullPointerException when ack is null, before any completion is
                    // attempted.
                    job.getClass();
                    // The failure wraps the cause and is built once, then reused across retries.
                    FailedCompletion failure = new FailedCompletion(cause, false);
                    // Try again only while the job asks for another completion attempt.
                    do {
                        // Each attempt reads the job's current state afresh, so a retry sees
                        // changes made by concurrent updates.
                        outcome = job.tryMakeCompleting(job.getState(), failure);
                    } while (outcome != CoroutineHelpers.COMPLETING_ALREADY
                            && outcome != CoroutineHelpers.COMPLETING_WAITING_CHILDREN
                            && outcome == CoroutineHelpers.COMPLETING_RETRY);
                }
                return Unit.INSTANCE;
            case 1:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                // Every definition branch has this guard: scope and params must be non-null,
                // though params is never read afterwards.
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                // Each scope.get resolves a dependency by its class alone, passing null for the
                // other two arguments. The MMKV here is whatever the scope holds for that class,
                // which index 7 builds.
                return new UserCache((Context) scope.get(null, Reflection.getOrCreateKotlinClass(Context.class), null), (MMKV) scope.get(null, Reflection.getOrCreateKotlinClass(MMKV.class), null));
            case 2:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                // Repository branches 2, 4, 11 and 15 make no scope lookups and construct their
                // own channel factory, so each call yields an object with a separate factory.
                return new UserRepository(new UserChannelFactory());
            case 3:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$viewModel", scope);
                NullChecks.requireParam("", params);
                // Needs the UserCache of index 1 and the UserRepository of index 2 to be
                // resolvable in the same scope.
                return new UpdateViewModel((UserCache) scope.get(null, Reflection.getOrCreateKotlinClass(UserCache.class), null), (UserRepository) scope.get(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null));
            case 4:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                return new SettingsRepository(new SettingsChannelFactory());
            case 5:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                return new SettingsCache((Context) scope.get(null, Reflection.getOrCreateKotlinClass(Context.class), null), (MMKV) scope.get(null, Reflection.getOrCreateKotlinClass(MMKV.class), null));
            case 6:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$viewModel", scope);
                NullChecks.requireParam("", params);
                // Relies on the SettingsRepository of index 4 and the SettingsCache of index 5.
                return new DownloadViewModel((SettingsRepository) scope.get(null, Reflection.getOrCreateKotlinClass(SettingsRepository.class), null), (SettingsCache) scope.get(null, Reflection.getOrCreateKotlinClass(SettingsCache.class), null));
            case 7:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                // Returns MMKV's default instance, so the MMKV-backed objects of indices 1, 5, 10
                // and 12 share it when they resolve MMKV from this definition.
                return MMKV.defaultMMKV();
            case 8:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                return new PrefsStore((Context) scope.get(null, Reflection.getOrCreateKotlinClass(Context.class), null));
            case 9:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                // Wraps the PrefsStore built by index 8.
                return new PrefsWrapper((PrefsStore) scope.get(null, Reflection.getOrCreateKotlinClass(PrefsStore.class), null));
            case 10:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                return new CacheStore((MMKV) scope.get(null, Reflection.getOrCreateKotlinClass(MMKV.class), null));
            case 11:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                return new PrefsRepository(new PrefsChannelFactory());
            case 12:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                return new MmkvHolder((MMKV) scope.get(null, Reflection.getOrCreateKotlinClass(MMKV.class), null));
            case 13:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$viewModel", scope);
                NullChecks.requireParam("", params);
                // Combines the outputs of four other definitions: CacheStore from 10,
                // PrefsRepository from 11, MmkvHolder from 12 and PrefsWrapper from 9.
                return new ConfigStateViewModel((CacheStore) scope.get(null, Reflection.getOrCreateKotlinClass(CacheStore.class), null), (PrefsRepository) scope.get(null, Reflection.getOrCreateKotlinClass(PrefsRepository.class), null), (MmkvHolder) scope.get(null, Reflection.getOrCreateKotlinClass(MmkvHolder.class), null), (PrefsWrapper) scope.get(null, Reflection.getOrCreateKotlinClass(PrefsWrapper.class), null));
            case 14:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$viewModel", scope);
                NullChecks.requireParam("", params);
                // Needs an Application in the scope, beside the SettingsCache from 5 and the
                // UserCache from 1.
                return new InstallViewModel((Application) scope.get(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SettingsCache) scope.get(null, Reflection.getOrCreateKotlinClass(SettingsCache.class), null), (UserCache) scope.get(null, Reflection.getOrCreateKotlinClass(UserCache.class), null));
            case 15:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$single", scope);
                NullChecks.requireParam("", params);
                return new DeviceRegistrar(new ServerChannelFactory());
            case 16:
                scope = (DefinitionScope) first;
                params = (DefinitionParams) second;
                NullChecks.requireParam("$this$viewModel", scope);
                NullChecks.requireParam("", params);
                return new SessionViewModel((MmkvHolder) scope.get(null, Reflection.getOrCreateKotlinClass(MmkvHolder.class), null));
            case 17:
                PriorityItem firstItem = (PriorityItem) first;
                PriorityItem secondItem = (PriorityItem) second;
                NullChecks.requireParam("", firstItem);
                NullChecks.requireParam("", secondItem);
                // Sorts in ascending order of priority. For priorities 3 and 5 the result is 3 - 5
                // = -2, so the first item sorts before the second, and equal priorities give 0.
                return firstItem.priority - secondItem.priority;
            case 18:
                OrderedItem firstEntry = (OrderedItem) first;
                OrderedItem secondEntry = (OrderedItem) second;
                NullChecks.requireParam("", firstEntry);
                NullChecks.requireParam("", secondEntry);
                // Uses the same subtraction scheme as 17, on the order field.
                return firstEntry.order - secondEntry.order;
            case 19:
                String joined = (String) first;
                TaskContextElement element = (TaskContextElement) second;
                NullChecks.requireParam("", joined);
                NullChecks.requireParam("element", element);
                // Fold step for a comma-separated listing: starting from "" with elements A then B
                // gives "A" and then "A, B", so no leading separator appears.
                return joined.length() == 0 ? element.toString() : joined + ", " + element;
            case 20:
                TaskContext folded = (TaskContext) first;
                // Index 20 gets the key-replacing, interceptor-first merge.
                return mergeContext((TaskContextElement) second, folded);
            case 21:
                TaskContext combined = (TaskContext) first;
                // Index 21 reaches mergeContext's default, a plain plus.
                return mergeContext((TaskContextElement) second, combined);
            case 22:
                // Unboxes and reboxes the value, so a null or non-Boolean argument throws rather
                // than passing through; the second argument is ignored.
                return Boolean.valueOf(((Boolean) first).booleanValue());
            case 23:
                // Counting fold step: an accumulator of 4 becomes 5, and the second argument is
                // ignored.
                return Integer.valueOf(((Number) first).intValue() + 1);
            case 24:
                // Returns the first argument unchanged and ignores the second.
                return first;
            case 25:
                // Hands the first argument to Helpers.consume and always returns null.
                Helpers.consume(first);
                return null;
            default:
                // Index 26 and any unlisted index land here. The first argument must be a Signal,
                // or the cast throws.
                Signal signal = (Signal) first;
                return signal;
        }
    }
}
