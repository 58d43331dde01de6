package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.PersistableBundle
import androidx.core.graphics.drawable.IconCompat

/*
 * What kind 8 needs to pin a station's shortcut to the home screen.
 */

/** A shortcut to pin: its id, labels, the intents it starts, its icon and extras. */
class ShortcutData(
    @JvmField val context: Context,
    @JvmField val id: String,
    @JvmField val shortLabel: String,
    @JvmField val longLabel: String,
    @JvmField val intents: Array<Intent>,
    @JvmField val icon: IconCompat?,
    @JvmField var extras: PersistableBundle?
)

object IconHelpers {
    @JvmStatic
    fun toIcon(icon: IconCompat, context: Context): Icon = icon.toIcon(context)
}

object ShortcutApi29 {
    /** The shortcut is not long-lived, as the extras say below API 29. */
    @JvmStatic
    fun setLongLived(builder: ShortcutInfo.Builder) {
        builder.setLongLived(false)
    }
}

object ShortcutApi33 {
    /** The shortcut is shown on every surface. */
    @JvmStatic
    fun apply(builder: ShortcutInfo.Builder) {
        builder.setExcludedFromSurfaces(0)
    }
}

object ShortcutHelpers {
    @JvmStatic
    fun requestPinShortcut(manager: ShortcutManager, info: ShortcutInfo): Boolean = manager.requestPinShortcut(info, null)
}
