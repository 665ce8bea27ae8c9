// androidx SavedStateHandle under its shrunk name (the real class is final, so this holds one).
package androidx.lifecycle;

public final class q0_2 {
    public final SavedStateHandle handle;

    public q0_2(SavedStateHandle handle) { this.handle = handle; }
}
