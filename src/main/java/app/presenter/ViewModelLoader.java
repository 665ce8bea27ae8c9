package app.presenter;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import viewmodel.ConfigStateViewModel;
import viewmodel.ConnectionViewModel;
import viewmodel.DownloadViewModel;
import viewmodel.InstallViewModel;
import viewmodel.SettingsViewModel;
import viewmodel.UpdateViewModel;

/**
 * A dialog fragment's view model, shared with its activity; the index says which fragment's lazy asks
 * (5-11 AppUpdate/UpdateCheck, 12-17 ClearData/Config, 18-20 ConfigImport, 21-27 Message/Logger/
 * ExternalMessage, 28-29 UpdateConfigConfirmation) and so which view model it gets.
 */
public class ViewModelLoader extends Lambda<Object> implements Function0<Object> {
    public final Fragment owner;
    public final int index;

    public ViewModelLoader(Fragment owner, int index) {
        // Arity 0: it is called with no arguments, as a lazy's initializer.
        super(0);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Any index not listed, including one outside 5-29, gets UpdateViewModel.
        Class<?> type = switch (index) {
            case 6, 9, 12, 16, 18, 24, 27 -> DownloadViewModel.class;
            case 10, 14 -> SettingsViewModel.class;
            case 11, 17, 22, 25 -> InstallViewModel.class;
            case 19 -> ConfigStateViewModel.class;
            case 28 -> ConnectionViewModel.class;
            default -> UpdateViewModel.class;
        };
        return q1.d_2.l(owner, Reflection.getOrCreateKotlinClass(type));
    }
}
