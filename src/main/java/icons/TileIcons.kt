package icons

import android.content.Context
import android.graphics.drawable.Icon
import com.jenetconexao.pro.R

/** The tile's icon while connected or connecting. */
fun Context.activeIcon(): Icon? = Icon.createWithResource(this, R.drawable.ic_tile_on)

/** The tile's icon while disconnected. */
fun Context.inactiveIcon(): Icon? = Icon.createWithResource(this, R.drawable.ic_tile_off)
