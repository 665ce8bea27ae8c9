// Koin's InstanceContext (ResolutionContext from Koin 4) under a readable shrunk name.
package resolution;

import org.koin.core.instance.InstanceContext;

public final class ResolutionContext {
    public final InstanceContext context;

    public ResolutionContext(InstanceContext context) { this.context = context; }
}
