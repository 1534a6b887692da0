/*
 * Publishes network connectivity changes from NetworkUtils as ConnectionState values on a shared
 * LiveData and marks the app connected when a connection comes up.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import app.core.AppHolder
import com.blankj.utilcode.util.NetworkUtils

object ConnectionMonitor {
    val connectionState = MutableLiveData<ConnectionState>()

    /**
     * Each call registers one more listener, and connectionState holds no value until the first
     * change.
     */
    fun init() {
        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(type: NetworkUtils.NetworkType?) {
                connectionState.postValue(ConnectionState.Connected)
                AppHolder.getApp().connected = true
            }

            override fun onDisconnected() {
                connectionState.postValue(ConnectionState.DisConnect)
            }
        })
    }
}
