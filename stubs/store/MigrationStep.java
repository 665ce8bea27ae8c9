// DataStore's migration init task (DataMigrationInitializer.getInitializer) under a readable name.
package store;

import java.util.List;
import kotlin.coroutines.Continuation;

/** It keeps the migrations, which SingleProcessStore hands to DataStore to run. */
public final class MigrationStep {
    public final List migrations;

    public MigrationStep(List migrations, Continuation completion) { this.migrations = migrations; }
}
