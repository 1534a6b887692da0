/*
 * Fetches room tags on the IO dispatcher and casts the result to ArrayList, so a null or
 * non-ArrayList result throws.
 */
package app.media.upload

import app.network.api.model.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StringListLoader {
    companion object {
        suspend fun fetchStringList(): ArrayList<String> {
            return withContext(Dispatchers.IO) {
                NetworkManager.getApiService().getRoomTags() as ArrayList<String>
            }
        }
    }
}
