/*
 * Holds one shared, fixed-order list of seven module handles, each made from a DataStoreLambda
 * module through Lists.handleOf.
 */
package flags;

import java.util.List;

import app.datastore.DataStoreLambda;

import modules.ModuleHandle;

import util.Lists;

public abstract class FlagList {
    /**
     * The list is built once, when the class is initialized.
     */
    public static final List flags = Lists.listOf(new ModuleHandle[]{Lists.handleOf(DataStoreLambda.mmkvModule), Lists.handleOf(DataStoreLambda.sessionsModule), Lists.handleOf(DataStoreLambda.dataStoreModule), Lists.handleOf(DataStoreLambda.settingsModule), Lists.handleOf(DataStoreLambda.settingsStoreModule), Lists.handleOf(DataStoreLambda.eventModule), Lists.handleOf(DataStoreLambda.serviceModule)});
}
