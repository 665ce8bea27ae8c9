// Koin's Module as a module body sees it, under a readable shrunk name: register = saveMapping (Koin
// 3.5 dropped the override flag), with its eager instances and createdAtStart flag as fields.
package modules;

import java.util.HashSet;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.module.Module;

public final class ModuleBuilder {
    public final Module module;
    public final HashSet eagerInstances;
    public final boolean createdAtStart;

    public ModuleBuilder(Module module) {
        this.module = module;
        this.eagerInstances = module.getEagerInstances();
        this.createdAtStart = module.get_createdAtStart();
    }

    public void register(String key, Object factory, boolean allowOverride) { module.saveMapping(key, (InstanceFactory<?>) factory); }
}
