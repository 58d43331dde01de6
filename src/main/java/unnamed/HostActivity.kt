package unnamed

import android.app.Activity

/** The activity that hosts the app's fragments. */
open class HostActivity : Activity()
