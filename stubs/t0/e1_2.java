// A fragment's view lifecycle owner under its shrunk name (the library's class is package-private).
package t0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class e1_2 implements LifecycleOwner {
    private final LifecycleOwner owner;

    public e1_2(LifecycleOwner owner) { this.owner = owner; }

    @Override
    public Lifecycle getLifecycle() { return owner.getLifecycle(); }
}
