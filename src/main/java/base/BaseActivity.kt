package base

import androidx.appcompat.app.AppCompatActivity

/** The app's activities' base: an AppCompat activity (fragment manager, result launchers). */
open class BaseActivity : AppCompatActivity()
