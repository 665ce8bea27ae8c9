package appinfo

import android.content.Context
import com.jenetconexao.pro.R

/** The app's own context, which the tile's icons are loaded from. */
fun defaultLabel(context: Context): Context = context.applicationContext

/** The app's name, shown on the tile when the connected profile has no name. */
fun fallbackName(context: Context): String = context.getString(R.string.app_name)
