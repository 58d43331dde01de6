package unnamed

import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import androidx.core.graphics.drawable.IconCompat

/**
 * A station's shortcut to pin to the home screen (kind 8): its id, labels, the intents it starts,
 * its icon and extras.
 */
class ShortcutData(
    @JvmField val context: Context,
    @JvmField val id: String,
    @JvmField val shortLabel: String,
    @JvmField val longLabel: String,
    @JvmField val intents: Array<Intent>,
    @JvmField val icon: IconCompat?,
    @JvmField var extras: PersistableBundle?
)
