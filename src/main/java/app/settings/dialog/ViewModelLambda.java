package app.settings.dialog;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;
import viewmodel.UpdateViewModel;

/**
 * Function0 that supplies a view model class for a fragment, selected by branch number. Branch 1
 * passes InstallViewModel, branch 2 passes UpdateViewModel, and branch 0 and every other value
 * pass DownloadViewModel. In each case the fragment and the Kotlin class go to q1.d_2.l, and its
 * result is returned.
 */
public final class ViewModelLambda extends Lambda implements Function0 {
    public final int branch;
    public final Fragment owner;

    public ViewModelLambda(Fragment fragment, int branch) {
        super(0);
        this.branch = branch;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        Fragment fragment = this.owner;
        switch (branch) {
            case 0:
                return q1.d_2.l(fragment, Reflection.getOrCreateKotlinClass(DownloadViewModel.class));
            case 1:
                return q1.d_2.l(fragment, Reflection.getOrCreateKotlinClass(InstallViewModel.class));
            case 2:
                return q1.d_2.l(fragment, Reflection.getOrCreateKotlinClass(UpdateViewModel.class));
            // Any branch outside 0 to 2 falls back to DownloadViewModel, the same class as branch
            // 0.
            default:
                return q1.d_2.l(fragment, Reflection.getOrCreateKotlinClass(DownloadViewModel.class));
        }
    }
}
