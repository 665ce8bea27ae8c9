// koin-android's (pre-3.2) ViewModelOwner under a readable shrunk name: the store view models live in.
package owners;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class StoreOwnerHolder implements ViewModelStoreOwner {
    public final ViewModelStore store;

    public StoreOwnerHolder(ViewModelStore store) { this.store = store; }

    @Override public ViewModelStore getViewModelStore() { return store; }
}
