package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin

/**
 * The app's activities' base: an AppCompat activity (fragment manager, result launchers) whose
 * view models Koin builds, so ViewModelProvider(activity)[X] and the fragments' activity-scoped
 * lookups share one instance of each.
 */
open class BaseActivity : AppCompatActivity() {
    private val koinViewModels = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get(modelClass.kotlin)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = koinViewModels
}
