/*
 * Sends two per-id requests off the main thread: saveUser calls setAsCallVideo through
 * withIoContext, removeUser calls deleteVideo on Dispatchers.IO, and both discard the response.
 */
package app.media.upload

import app.network.api.model.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.coroutine.withIoContext

class SessionActionRepo {
    companion object {
        suspend fun saveUser(removeId: String) {
            withIoContext {
                NetworkManager.getApiService().setAsCallVideo(removeId)
            }
        }

        suspend fun removeUser(removeId: String) {
            withContext(Dispatchers.IO) {
                NetworkManager.getApiService().deleteVideo(removeId)
            }
        }
    }
}
