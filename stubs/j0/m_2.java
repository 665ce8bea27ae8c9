// Data binding's ViewDataBinding under its shrunk name (data binding is not served): e root view,
// m setLifecycleOwner (also under its own name, as Kotlin callers set it), b notifyPropertyChanged, j requestRebind.
package j0;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;

public abstract class m_2 {
    public final View e;
    protected LifecycleOwner mLifecycleOwner;

    protected m_2(View root) { this.e = root; }

    public void m(LifecycleOwner owner) { this.mLifecycleOwner = owner; }

    public final void setLifecycleOwner(LifecycleOwner owner) { m(owner); }

    public final LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    /** No property callbacks are ever registered on these bindings, so there is no one to notify. */
    public void b(int fieldId) {}

    /**
     * Binds now; ViewDataBinding defers it to the next frame.
     */
    public void j() { executeBindings(); }

    /** Applies the variables marked dirty to the views, then clears the marks. */
    protected abstract void executeBindings();
}
