package app.account

import androidx.lifecycle.MutableLiveData
import app.core.AppHolder
import i.i.a.c.s_2

object ConnectionMonitor {
    val connectionState = MutableLiveData<ConnectionState>()

    fun init() {
        s_2.d(object : s_2.c {
            override fun a(type: s_2.b?) {
                // postValue works off the main thread, and back-to-back posts deliver only the
                // latest value.
                connectionState.postValue(ConnectionState.Connected)
                AppHolder.getApp().connected = false
            }

            override fun onDisconnected() {
                connectionState.postValue(ConnectionState.DisConnect)
            }
        })
    }
}
