/*
 * Keeps one Configuration in memory and publishes each change to LiveData. The value is either
 * fetched from the network on first request or supplied through saveConfiguration.
 */
package app.config.store

import androidx.lifecycle.MutableLiveData
import app.network.api.model.NetworkManager
import com.syravel.chat.model.bean.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConfigStore {

    private var configuration: Configuration? = null

    private val liveData: MutableLiveData<Configuration> by lazy { MutableLiveData() }
    var enabled: Boolean = true
        private set

    suspend fun getOrFetchConfiguration(): Configuration {
        // The cached value is returned without a request; until one exists, each call fetches
        // again on the IO dispatcher.
        return configuration ?: withContext(Dispatchers.IO) {
            // The !! throws if the service returns null, so the suspend call fails rather than
            // caching anything.
            NetworkManager.apiService.getConfiguration()!!
                .also {
                    updateConfiguration(it)
                }
        }
    }

    private fun updateConfiguration(config: Configuration) {
        configuration = config
        // postValue lets the IO-dispatcher caller publish; observers receive the value later on
        // the main thread.
        liveData.postValue(configuration)
    }

    fun saveConfiguration(configuration: Configuration) {
        updateConfiguration(configuration)
    }
}
