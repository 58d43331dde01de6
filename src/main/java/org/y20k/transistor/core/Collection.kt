package org.y20k.transistor.core

import java.io.Serializable

/**
 * The user's stations, in the order the list shows them.
 */
data class Collection(val stations: ArrayList<Station> = arrayListOf()) : Serializable
