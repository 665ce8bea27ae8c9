// A Koin Module under a readable shrunk name (Module is final, so this holds one).
package modules;

import org.koin.core.module.Module;

public final class ModuleHandle {
    public final Module module;

    public ModuleHandle(Module module) { this.module = module; }
}
