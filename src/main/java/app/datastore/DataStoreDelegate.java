/*
 * Lazily creates one PrefsStore per delegate on the first getValue call and returns that cached
 * store on every later call. The volatile cachedStore field and the lock object implement
 * double-checked locking, so concurrent first callers build the store only once. Creation asks
 * produceMigrations for a migration list from the application context and uses a TaskLambda of
 * variant 0 to resolve the backing file from name. It falls back to a NoOpCorruptionHandler when
 * no handler was given.
 */
package app.datastore;

import android.content.Context;

import checks.NullChecks;

import coroutines.Scope;


import handlers.ReplaceFileHandler;

import java.util.List;

import kotlin.jvm.functions.Function1;
import noop.NoOpCorruptionHandler;

import prefs.PrefsFileProducer;
import prefs.PrefsStore;

import reflect.PropertyRef;

import rpc.RpcChannel;

import store.CorruptionHandler;
import store.MigrationStep;
import store.SingleProcessStore;

public final class DataStoreDelegate {
   /**
    * Null until the first getValue call; volatile so that a store published inside the lock is
    * visible to threads that read it without locking.
    */
   public volatile PrefsStore cachedStore;
   public final ReplaceFileHandler corruptionHandler;
   public final Function1 produceMigrations;
   public final Scope scope;
   public final Object lock;
   public final String name;

   public DataStoreDelegate(String name, ReplaceFileHandler corruptionHandler, Function1 produceMigrations, Scope scope) {
      NullChecks.requireParameter("name", name);
      this.name = name;
      this.corruptionHandler = corruptionHandler;
      this.produceMigrations = produceMigrations;
      this.scope = scope;
      this.lock = new Object();
   }

   public final PrefsStore getValue(Object thisRef, PropertyRef property) {
      Context context = (Context) thisRef;
      NullChecks.requireParameter("thisRef", context);
      NullChecks.requireParameter("property", property);
      PrefsStore result = this.cachedStore;
      if (result == null) {
         // created once per delegate, guarded by the lock
         synchronized (lock) {
            // Re-checked under the lock because another thread may have built the store while this
            // one was waiting to enter.
            if (this.cachedStore == null) {
               Context applicationContext = context.getApplicationContext();
               CorruptionHandler handler = this.corruptionHandler;
               Function1 migrationsProducer = produceMigrations;
               NullChecks.requireResult("applicationContext", applicationContext);
               List migrations = (List) migrationsProducer.invoke(applicationContext);
               Scope storeScope = this.scope;
               TaskLambda fileTask = new TaskLambda(applicationContext, 0, this);
               NullChecks.requireParameter("migrations", migrations);
               NullChecks.requireParameter("scope", storeScope);
               PrefsFileProducer fileProducer = new PrefsFileProducer(0, fileTask);
               // A null corruptionHandler is allowed at construction and is replaced here.
               CorruptionHandler effectiveHandler = handler == null ? new NoOpCorruptionHandler() : handler;
               // The whole migration list is wrapped in one MigrationStep, which is the store's
               // only initializer.
               List initializers = RpcChannel.listOf(new MigrationStep(migrations, null));
               SingleProcessStore backingStore = new SingleProcessStore(fileProducer, initializers, effectiveHandler, storeScope);
               this.cachedStore = new PrefsStore(backingStore);
            }
            result = this.cachedStore;
            NullChecks.requireValue(result);
         }
      }
      return result;
   }
}
