package org.y20k.transistor

import android.os.Bundle
import unnamed.CoroutineLauncher
import unnamed.HostActivity
import unnamed.IoDispatcher
import unnamed.ScopeFactory
import unnamed.TransistorSuspendLambda

/*
 * The app's one screen: it shows MainFragment. Opened with a station's uuid, as a pinned
 * shortcut opens it, it makes that station the one playback resumes from (caseIndex 1).
 */
class MainActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(android.R.id.content, MainFragment()).commit()
        }
        intent.getStringExtra(EXTRA_STATION_UUID)?.let { stationUuid ->
            CoroutineLauncher.launch(ScopeFactory.create(IoDispatcher.instance), null, null, TransistorSuspendLambda(this, stationUuid, null, 1), 3)
        }
    }

    companion object {
        const val EXTRA_STATION_UUID = "STATION_UUID"
    }
}
