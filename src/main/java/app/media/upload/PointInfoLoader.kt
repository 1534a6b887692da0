/*
 * Fetches the wallet as a PointInfo on the IO dispatcher; the !! makes a null response throw
 * NullPointerException to the caller.
 */
package app.media.upload

import app.network.api.model.NetworkManager
import com.syravel.chat.model.bean.PointInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointInfoLoader {
    companion object {
        suspend fun fetchPointInfo(): PointInfo {
            return withContext(Dispatchers.IO) {
                NetworkManager.getApiService().getWallet()!!
            }
        }
    }
}
