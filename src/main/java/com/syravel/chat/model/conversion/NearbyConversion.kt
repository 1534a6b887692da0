/*
 * Turns a NearData entry from the nearby list into a NearbyDataUIModel, copying the profile fields
 * and deciding how the entry's location shows. It computes a distance label from
 * UserManager.location only when the entry's flag, city and coordinates allow it, using the same
 * metre buckets as LiveConversion.
 */
package com.syravel.chat.model.conversion

import android.app.Application
import android.text.TextUtils
import app.user.UserManager
import com.syravel.chat.model.bean.NearData
import com.syravel.chat.model.ui.discover.NearbyDataUIModel

object NearbyConversion {


    fun nearDataToNearDataUIModel(application: Application, nearData: NearData): NearbyDataUIModel {
        val nearbyDataUIModel = NearbyDataUIModel().also {
            // A null userId becomes "0".
            it.userId = nearData.userId ?: "0"
            it.userHeader = nearData.headerUrl
            it.userSign = nearData.signContent
            it.nickName = nearData.nick
            it.status = nearData.status
            it.follow = nearData.follow
            it.video = nearData.video
            // An empty flag shows the location as "y" and leaves the distance, city and country
            // unset.
            if (nearData.showLocal.isEmpty()) {
                it.showlocal = "y"
            } else {
                // The distance, city and country are filled only when isLocalHidden accepts the
                // flag and a city exists.
                if (UserManager.isLocalHidden(nearData.showLocal) && !TextUtils.isEmpty(nearData.city)) {
                    val location = nearData.location
                    // The city and country are set whenever the entry has coordinates, even when
                    // the device location is unknown and no distance is computed.
                    if (location != null) {
                        UserManager.location?.let { loction ->
                            var distance =
                                loction.latitude?.toDouble()?.let { lat ->
                                    loction.longitude?.toDouble()?.let { lng ->
                                        UserConversion.distanceBetweenTwoPoint(
                                            lat,
                                            lng,
                                            location.lat,
                                            location.lon
                                        )
                                    }
                                }
                            distance?.let { doubleDistance ->
                                var intDistance = doubleDistance.toInt()
                                // Buckets the truncated distance: 80 gives "<100m", 640 gives
                                // "640m", and 3200 gives "3km".
                                it.distance = when {
                                    intDistance < 100 -> "<100m"
                                    intDistance > 1000 -> "%skm".format(intDistance / 1000)
                                    else -> "%sm".format(intDistance)
                                }
                            }
                        }
                        // A null city becomes an empty string.
                        it.city = nearData.city ?: ""
                        it.countryCode = nearData.countryCode
                        it.country = nearData.country
                    }
                }
            }
        }
        return nearbyDataUIModel
    }
}
