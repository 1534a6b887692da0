/*
 * Sends a language and user id to the API's updateBlackUser call on the IO dispatcher; the caller
 * gets Unit, not the call's result.
 */
package app.account

import app.network.api.model.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageRepository() {

    suspend fun saveLanguage(lang: String, userId: String): Unit = withContext(Dispatchers.IO) {
        val api = NetworkManager.apiService
        api.updateBlackUser(lang, userId)
    }
}
