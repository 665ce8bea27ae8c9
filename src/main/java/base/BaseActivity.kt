package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import viewmodel.ViewModelRequest

/**
 * The app's activities' base: an AppCompat activity (fragment manager, result launchers) whose
 * view models Koin builds, so ViewModelProvider(activity)[X] and the fragments' activity-scoped
 * lookups share one instance of each (a view model without a Koin definition is made as the
 * framework would).
 */
open class BaseActivity : AppCompatActivity() {
    @OptIn(KoinInternalApi::class)
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        // Lazy, so application is read only when the first view model is asked for, after the
        // activity is attached.
        ViewModelRequest(getKoinScope(), this, ViewModelRequest.Options(null), ViewModelProvider.AndroidViewModelFactory.getInstance(application))
    }
}
