package app.presenter;

import androidx.fragment.app.Fragment;

/** ViewModelLoader under the name the config-update dialog uses. */
public final class ViewModelProducer extends ViewModelLoader {
    /**
     * Same lookup as ViewModelLoader; the index picks the view model class.
     */
    public ViewModelProducer(Fragment owner, int index) {
        super(owner, index);
    }
}
