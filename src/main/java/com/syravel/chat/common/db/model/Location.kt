package com.syravel.chat.common.db.model

/**
 * A user's position as the server sends it inside user, friend, invite and nearby records. Stored in
 * a single text column through LocationConverter (JSON). An unset position reads as 0,0.
 */
class Location {

    var lat: Double = 0.0

    var lon: Double = 0.0
}
