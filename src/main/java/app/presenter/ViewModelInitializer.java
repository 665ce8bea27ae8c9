package app.presenter;

import androidx.fragment.app.Fragment;

/** ViewModelLoader under the name the app-update and check-user dialogs use. */
public final class ViewModelInitializer extends ViewModelLoader {
    /**
     * Same lookup as ViewModelLoader; the index picks the view model class.
     */
    public ViewModelInitializer(Fragment owner, int index) {
        super(owner, index);
    }
}
