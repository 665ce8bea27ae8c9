// Koin's InstanceRegistry under its shrunk name: s = its definitions by key (the live map).
package n8;

import java.util.Map;
import org.koin.core.registry.InstanceRegistry;

public final class a_2 {
    public final Map s;

    public a_2(InstanceRegistry registry) { this.s = registry.getInstances(); }
}
