package org.y20k.transistor

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.TransistorSuspendLambda

/*
 * The app's one screen: it shows MainFragment. Opened with a station's uuid, as a pinned
 * shortcut opens it, it makes that station the one playback resumes from (caseIndex 1).
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(android.R.id.content, MainFragment()).commit()
        }
        intent.getStringExtra(EXTRA_STATION_UUID)?.let { stationUuid ->
            CoroutineScope(Dispatchers.IO).launch(block = TransistorSuspendLambda(this, stationUuid, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }

    companion object {
        const val EXTRA_STATION_UUID = "STATION_UUID"
    }
}
