/*
 * Implements many unrelated one-argument functions in a single Kotlin Lambda class, with the
 * behaviour chosen by the variant fixed at construction. invoke switches on variant and casts its
 * argument to match: an empty migration list, map-entry formatting, dependency-module definitions,
 * a JSON field read, a server-profile filter, DataStore corruption handlers, a random pick among
 * regex alternatives, identity, context-element casts and a type-name mapper. The helpers
 * formatEntry, handleCorruption and defineModule switch on variant again, so each one only gives
 * the intended result when reached from the matching invoke case. Shared static instances exist
 * for most variants, so callers can reuse them.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import storage.MmkvHolder;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import user.UserRepository;

import checks.NullChecks;

import kotlin.collections.CollectionsKt;

import com.tencent.mmkv.MMKV;

import app.config.ServerProfile;
import app.dispatch.AppDefinitions;

import context.ContextElement;


import coroutines.DispatchElement;
import coroutines.TaskElement;

import definition.DefinitionKind;
import definition.DefinitionSpec;

import device.DeviceRegistrar;


import instance.FactoryInstance;
import instance.SingleInstance;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import json.JsonValue;

import keys.DefinitionKeys;


import modules.ModuleBuilder;

import naming.TypeNames;

import prefs.MutablePrefs;
import prefs.PrefKey;

import process.ProcessNames;

import qualifier.ScopeQualifier;

import java.lang.reflect.Type;

import scope.ScopeRegistry;

import settings.SettingsCache;
import settings.SettingsRepository;

import prefs.PrefsWrapper;
import app.prefs.LimiterSettings;
import cache.CacheStore;
import prefs.PrefsRepository;
import prefs.PrefsStore;

import store.StoreCorruptionException;

import text.MatchGroups;
import text.RegexMatch;
import text.RegexSplitter;

import viewmodel.DownloadViewModel;
import viewmodel.SessionViewModel;
import viewmodel.InstallViewModel;
import viewmodel.ConfigStateViewModel;
import viewmodel.UpdateViewModel;

import user.UserCache;

public final class DataStoreLambda extends Lambda implements Function1 {
   public static final DataStoreLambda contextReader = new DataStoreLambda(0);
   public static final DataStoreLambda entryFormatter = new DataStoreLambda(1);
   public static final DataStoreLambda sessionsModule = new DataStoreLambda(2);
   public static final DataStoreLambda settingsModule = new DataStoreLambda(3);
   public static final DataStoreLambda mmkvModule = new DataStoreLambda(4);
   public static final DataStoreLambda dataStoreModule = new DataStoreLambda(5);
   public static final DataStoreLambda serviceModule = new DataStoreLambda(6);
   public static final DataStoreLambda settingsStoreModule = new DataStoreLambda(7);
   public static final DataStoreLambda eventModule = new DataStoreLambda(8);
   public static final DataStoreLambda tokenReader = new DataStoreLambda(9);
   public static final DataStoreLambda inactiveFilter = new DataStoreLambda(10);
   public static final DataStoreLambda sessionsCorruptionHandler = new DataStoreLambda(11);
   public static final DataStoreLambda settingsCorruptionHandler = new DataStoreLambda(12);
   public static final DataStoreLambda mapEntryFormatter = new DataStoreLambda(13);
   public static final DataStoreLambda matchPicker = new DataStoreLambda(14);
   public static final DataStoreLambda lineIdentity = new DataStoreLambda(15);
   public static final DataStoreLambda tryCastTask = new DataStoreLambda(16);
   public static final DataStoreLambda tryCastDispatch = new DataStoreLambda(17);
   public static final DataStoreLambda stacktraceMapper = new DataStoreLambda(19);
   /**
    * Selects the behaviour in every switch below; a value that matches no case falls to the
    * default branches, which in invoke means the argument is treated as a java.lang.reflect.Type.
    */
   public final int variant;

   public DataStoreLambda(int variant) {
      // The arity passed to Lambda is one, matching Function1.
      super(1);
      this.variant = variant;
   }

   /**
    * Variant 1 expects PrefKey keys and renders them indented, so a key named count with value 3
    * gives "  count = 3". Every other variant, including 13, casts both key and value to String
    * and gives "key: value". A non-String there throws ClassCastException.
    */
   public final String formatEntry(Map.Entry entry) {
      switch (variant) {
         case 1:
            NullChecks.requireParameter("entry", entry);
            return "  " + ((PrefKey) entry.getKey()).name + " = " + entry.getValue();
         default:
            NullChecks.requireParameter("", entry);
            return (String) entry.getKey() + ": " + (String) entry.getValue();
      }
   }

   /**
    * Variant 11 logs under the sessions tag and every other variant (12 in practice) logs under
    * the settings tag. Both log a warning with the exception attached and return a new
    * MutablePrefs(true) to the caller.
    */
   public final MutablePrefs handleCorruption(StoreCorruptionException error) {
      // Stays empty when no process name can be found, so the log message then ends with "in .".
      String processLabel = "";
      switch (variant) {
         case 11:
            {
               NullChecks.requireParameter("", error);
               StringBuilder builder = new StringBuilder("CorruptionException in sessions DataStore in ");
               int sdk = Build.VERSION.SDK_INT;
               // From API 33, Process.myProcessName is used, and its result is required to be
               // non-null.
               if (sdk >= 33) {
                  processLabel = android.os.Process.myProcessName();
                  NullChecks.requireResult("myProcessName()", processLabel);
               } else {
                  String processName;
                  // Application.getProcessName() exists from API 28; older devices use the fallback lookup
                  if (sdk < 28 || (processName = Application.getProcessName()) == null) {
                     // Fallback for old devices or a null name; if this also yields null, the
                     // label stays empty.
                     processName = ProcessNames.currentName();
                     if (processName != null) {
                        processLabel = processName;
                     }
                  } else {
                     processLabel = processName;
                  }
               }
               // Produces a message like "CorruptionException in sessions DataStore in <process>."
               // and attaches the exception to the warning.
               Log.w("FirebaseSessionsRepo", builder.append(processLabel).append('.').toString(), error);
               return new MutablePrefs(true);
            }
         default:
            {
               NullChecks.requireParameter("", error);
               StringBuilder builder = new StringBuilder("CorruptionException in settings DataStore in ");
               int sdk = Build.VERSION.SDK_INT;
               if (sdk >= 33) {
                  processLabel = android.os.Process.myProcessName();
                  NullChecks.requireResult("myProcessName()", processLabel);
               } else {
                  String processName;
                  // Same three-step process-name lookup as the sessions branch: myProcessName,
                  // then Application.getProcessName, then ProcessNames.
                  if (sdk < 28 || (processName = Application.getProcessName()) == null) {
                     processName = ProcessNames.currentName();
                     if (processName != null) {
                        processLabel = processName;
                     }
                  } else {
                     processLabel = processName;
                  }
               }
               // Identical result to the sessions case; only the log tag and the message text
               // differ.
               Log.w("SessionsSettings", builder.append(processLabel).append('.').toString(), error);
               return new MutablePrefs(true);
            }
      }
   }

   /**
    * Each case registers definitions into the given module under keys built by
    * DefinitionKeys.indexKey from the primary type, a null name and the root qualifier. Singletons
    * are wrapped in SingleInstance, and when module.createdAtStart is set they are also added to
    * eagerInstances. View models use FactoryInstance and are never added to eagerInstances.
    */
   public final void defineModule(ModuleBuilder module) {
      DefinitionKind factory = DefinitionKind.Factory;
      DefinitionKind singleton = DefinitionKind.Singleton;
      // Every definition in this method is bound to the root scope qualifier.
      ScopeQualifier rootQualifier = ScopeRegistry.rootQualifier;
      switch (variant) {
         case 2:
            {
               NullChecks.requireParameter("$this$module", module);
               // Variant 2 registers the UserCache and UserRepository singletons, then an
               // UpdateViewModel factory.
               DefinitionSpec sourceSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(UserCache.class), AppDefinitions.mmkvStore, singleton);
               String sourceKey = DefinitionKeys.indexKey(sourceSpec.primaryType, null, rootQualifier);
               SingleInstance sourceInstance = new SingleInstance(sourceSpec);
               module.register(sourceKey, sourceInstance, false);
               // The eager set and flag are read once and reused for each later singleton in this
               // case.
               HashSet eagerInstances = module.eagerInstances;
               boolean createdAtStart = module.createdAtStart;
               if (createdAtStart) {
                  eagerInstances.add(sourceInstance);
               }
               DefinitionSpec clientSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(UserRepository.class), AppDefinitions.storeRepository, singleton);
               String clientKey = DefinitionKeys.indexKey(clientSpec.primaryType, null, rootQualifier);
               SingleInstance clientInstance = new SingleInstance(clientSpec);
               module.register(clientKey, clientInstance, false);
               if (createdAtStart) {
                  eagerInstances.add(clientInstance);
               }
               DefinitionSpec viewModelSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(UpdateViewModel.class), AppDefinitions.settingsViewModel, factory);
               module.register(DefinitionKeys.indexKey(viewModelSpec.primaryType, null, rootQualifier), new FactoryInstance(viewModelSpec), false);
               return;
            }
         case 3:
            {
               NullChecks.requireParameter("$this$module", module);
               // Variant 3 registers the SettingsRepository and SettingsCache singletons, then a
               // DownloadViewModel factory.
               DefinitionSpec repositorySpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(SettingsRepository.class), AppDefinitions.cacheRepository, singleton);
               String repositoryKey = DefinitionKeys.indexKey(repositorySpec.primaryType, null, rootQualifier);
               SingleInstance repositoryInstance = new SingleInstance(repositorySpec);
               module.register(repositoryKey, repositoryInstance, false);
               HashSet eagerInstances = module.eagerInstances;
               boolean createdAtStart = module.createdAtStart;
               if (createdAtStart) {
                  eagerInstances.add(repositoryInstance);
               }
               DefinitionSpec cacheSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(SettingsCache.class), AppDefinitions.cacheStore, singleton);
               String cacheKey = DefinitionKeys.indexKey(cacheSpec.primaryType, null, rootQualifier);
               SingleInstance cacheInstance = new SingleInstance(cacheSpec);
               module.register(cacheKey, cacheInstance, false);
               if (createdAtStart) {
                  eagerInstances.add(cacheInstance);
               }
               DefinitionSpec viewModelSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(DownloadViewModel.class), AppDefinitions.cacheViewModel, factory);
               module.register(DefinitionKeys.indexKey(viewModelSpec.primaryType, null, rootQualifier), new FactoryInstance(viewModelSpec), false);
               return;
            }
         case 4:
            {
               NullChecks.requireParameter("$this$module", module);
               // Variant 4 registers only the MMKV singleton supplied by
               // AppDefinitions.defaultMmkv.
               DefinitionSpec mmkvSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(MMKV.class), AppDefinitions.defaultMmkv, singleton);
               String mmkvKey = DefinitionKeys.indexKey(mmkvSpec.primaryType, null, rootQualifier);
               SingleInstance mmkvInstance = new SingleInstance(mmkvSpec);
               module.register(mmkvKey, mmkvInstance, false);
               if (module.createdAtStart) {
                  module.eagerInstances.add(mmkvInstance);
               }
               return;
            }
         case 5:
            {
               NullChecks.requireParameter("$this$module", module);
               // Variant 5 registers five singletons in order (PrefsStore, PrefsWrapper,
               // CacheStore, PrefsRepository, MmkvHolder), then a ConfigStateViewModel factory and
               // a LimiterSettings singleton.
               DefinitionSpec preferenceSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(PrefsStore.class), AppDefinitions.prefsStore, singleton);
               String preferenceKey = DefinitionKeys.indexKey(preferenceSpec.primaryType, null, rootQualifier);
               SingleInstance preferenceInstance = new SingleInstance(preferenceSpec);
               module.register(preferenceKey, preferenceInstance, false);
               HashSet eagerInstances = module.eagerInstances;
               boolean createdAtStart = module.createdAtStart;
               if (createdAtStart) {
                  eagerInstances.add(preferenceInstance);
               }
               DefinitionSpec accountSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(PrefsWrapper.class), AppDefinitions.prefsWrapper, singleton);
               String accountKey = DefinitionKeys.indexKey(accountSpec.primaryType, null, rootQualifier);
               SingleInstance accountInstance = new SingleInstance(accountSpec);
               module.register(accountKey, accountInstance, false);
               if (createdAtStart) {
                  eagerInstances.add(accountInstance);
               }
               DefinitionSpec cacheSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(CacheStore.class), AppDefinitions.prefsEditor, singleton);
               String cacheKey = DefinitionKeys.indexKey(cacheSpec.primaryType, null, rootQualifier);
               SingleInstance cacheInstance = new SingleInstance(cacheSpec);
               module.register(cacheKey, cacheInstance, false);
               if (createdAtStart) {
                  eagerInstances.add(cacheInstance);
               }
               DefinitionSpec historySpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(PrefsRepository.class), AppDefinitions.prefsRepository, singleton);
               String historyKey = DefinitionKeys.indexKey(historySpec.primaryType, null, rootQualifier);
               SingleInstance historyInstance = new SingleInstance(historySpec);
               module.register(historyKey, historyInstance, false);
               if (createdAtStart) {
                  eagerInstances.add(historyInstance);
               }
               DefinitionSpec trackerSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(MmkvHolder.class), AppDefinitions.sessionStore, singleton);
               String trackerKey = DefinitionKeys.indexKey(trackerSpec.primaryType, null, rootQualifier);
               SingleInstance trackerInstance = new SingleInstance(trackerSpec);
               module.register(trackerKey, trackerInstance, false);
               if (createdAtStart) {
                  eagerInstances.add(trackerInstance);
               }
               DefinitionSpec viewModelSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(ConfigStateViewModel.class), AppDefinitions.dashboardViewModel, factory);
               module.register(DefinitionKeys.indexKey(viewModelSpec.primaryType, null, rootQualifier), new FactoryInstance(viewModelSpec), false);
               // Unlike the five singletons above, this one is registered without the
               // createdAtStart check, so it is never put in eagerInstances.
               DefinitionSpec limiterSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(LimiterSettings.class), LimiterSettings.definition, singleton);
               module.register(DefinitionKeys.indexKey(limiterSpec.primaryType, null, rootQualifier), new SingleInstance(limiterSpec), false);
               return;
            }
         case 6:
            {
               NullChecks.requireParameter("$this$module", module);
               // Variant 6 registers only an InstallViewModel factory.
               DefinitionSpec viewModelSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(InstallViewModel.class), AppDefinitions.serverViewModel, factory);
               module.register(DefinitionKeys.indexKey(viewModelSpec.primaryType, null, rootQualifier), new FactoryInstance(viewModelSpec), false);
               return;
            }
         case 7:
            {
               NullChecks.requireParameter("$this$module", module);
               // Variant 7 registers only the DeviceRegistrar singleton, which is eager when
               // createdAtStart is set.
               DefinitionSpec registrarSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(DeviceRegistrar.class), AppDefinitions.serverRepository, singleton);
               String registrarKey = DefinitionKeys.indexKey(registrarSpec.primaryType, null, rootQualifier);
               SingleInstance registrarInstance = new SingleInstance(registrarSpec);
               module.register(registrarKey, registrarInstance, false);
               if (module.createdAtStart) {
                  module.eagerInstances.add(registrarInstance);
               }
               return;
            }
         default:
            {
               NullChecks.requireParameter("$this$module", module);
               // Reached from invoke for variant 8; registers a SessionViewModel factory.
               DefinitionSpec viewModelSpec = new DefinitionSpec(rootQualifier, Reflection.getOrCreateKotlinClass(SessionViewModel.class), AppDefinitions.sessionViewModel, factory);
               module.register(DefinitionKeys.indexKey(viewModelSpec.primaryType, null, rootQualifier), new FactoryInstance(viewModelSpec), false);
               return;
            }
      }
   }

   @Override
   public final Object invoke(Object o) {
      Unit done = Unit.INSTANCE;
      switch (variant) {
         case 0:
            // Returns an empty list for any non-null Context, which fits the produceMigrations
            // shape DataStoreDelegate expects when no migrations are needed.
            NullChecks.requireParameter("", (Context) o);
            return CollectionsKt.emptyList();
         case 1:
            return formatEntry((Map.Entry) o);
         case 2:
            defineModule((ModuleBuilder) o);
            return done;
         case 3:
            defineModule((ModuleBuilder) o);
            return done;
         case 4:
            defineModule((ModuleBuilder) o);
            return done;
         case 5:
            defineModule((ModuleBuilder) o);
            return done;
         case 6:
            defineModule((ModuleBuilder) o);
            return done;
         case 7:
            defineModule((ModuleBuilder) o);
            return done;
         case 8:
            defineModule((ModuleBuilder) o);
            return done;
         case 9:
            {
               // Reads the "protocol" member of a JSON object as a string and requires the result
               // to be non-null.
               String protocol = ((JsonValue) o).asObject().get("protocol").asString();
               NullChecks.requireResult("getAsString(...)", protocol);
               return protocol;
            }
         case 10:
            {
               ServerProfile profile = (ServerProfile) o;
               NullChecks.requireParameter("", profile);
               // True when either the profile or its category is inactive. For example, an active
               // profile in an inactive category gives true, and only an active profile in an
               // active category gives false.
               return profile.getCategory().isActive() && profile.isActive() ? false : true;
            }
         case 11:
            // Variants 11 and 12 share handleCorruption, which picks the log tag from variant.
            return handleCorruption((StoreCorruptionException) o);
         case 12:
            return handleCorruption((StoreCorruptionException) o);
         case 13:
            // Variant 13 takes formatEntry's default branch, so it needs String keys and values
            // rather than PrefKey keys.
            return formatEntry((Map.Entry) o);
         case 14:
            {
               RegexMatch match = (RegexMatch) o;
               NullChecks.requireParameter("matchResult", match);
               // Group 1 of the match is split on any of , ; | @ or #, so "a,b|c" yields a, b and
               // c.
               CharSequence choices = (CharSequence) ((MatchGroups) match.groupValues()).get(1);
               List parts = new RegexSplitter("[,;|@#]").split(choices);
               // picks one of the split alternatives at random
               return (CharSequence) parts.get((int) (Math.random() * parts.size()));
            }
         case 15:
            {
               String line = (String) o;
               NullChecks.requireParameter("line", line);
               return line;
            }
         case 16:
            {
               ContextElement element = (ContextElement) o;
               // A cast-or-null filter: any other kind of context element gives null.
               return element instanceof TaskElement ? (TaskElement) element : null;
            }
         case 17:
            {
               ContextElement element = (ContextElement) o;
               // Same cast-or-null pattern as variant 16, for DispatchElement.
               return element instanceof DispatchElement ? (DispatchElement) element : null;
            }
         case 18:
            {
               Throwable error = (Throwable) o;
               return null;
            }
         default:
            {
               // Variant 19 maps a reflective Type to its full name through TypeNames.
               Type type = (Type) o;
               NullChecks.requireParameter("", type);
               return TypeNames.fullName(type);
            }
      }
   }
}
