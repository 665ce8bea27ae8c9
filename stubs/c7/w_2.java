// Koin's Koin container under its shrunk name: d = logger, b = instance registry, q = loadModules
// (modules held as modules.ModuleHandle are handed on as the Koin Module they hold).
package c7;

import java.util.ArrayList;
import java.util.List;
import modules.ModuleHandle;
import org.koin.core.Koin;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;

public final class w_2 {
    public final Koin koin;
    public final Logger d;
    public final n8.a_2 b;

    public w_2(Koin koin) {
        this.koin = koin;
        this.d = koin.getLogger();
        this.b = new n8.a_2(koin.getInstanceRegistry());
    }

    public void q(List modules, boolean allowOverride) {
        List<Module> list = new ArrayList<>();
        for (Object module : modules) {
            list.add(module instanceof ModuleHandle handle ? handle.module : (Module) module);
        }
        koin.loadModules(list, allowOverride, false);
    }
}
