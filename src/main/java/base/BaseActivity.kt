package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import viewmodel.ViewModelRequest

/** The app's activities' base: an AppCompat activity (fragment manager, result launchers). */
open class BaseActivity : AppCompatActivity() {

    /**
     * ViewModelProvider(this)[X::class.java] makes X from its Koin definition (a view model without
     * one as the framework would), once per activity store.
     */
    @OptIn(KoinInternalApi::class)
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        ViewModelRequest(getKoinScope(), this, ViewModelRequest.Options(null), ViewModelProvider.AndroidViewModelFactory.getInstance(application))
    }
}
