/*
 * Mutable location holder whose coordinates default to 0.0 and whose place fields default to null.
 */
package app.bean

data class LocationModel(
    var latitude: Double? = 0.0, // 纬度
    var longitude: Double? = 0.0, // 经度
    var country: String? = null,
    var city: String? = null,
    var countryCode: String? = null
)
