/*
 * Suspend wrappers around the shared API service from NetworkManager for creating, numbering and
 * joining calls. Each function moves the request onto Dispatchers.IO with withContext and returns
 * the service's nullable result unchanged. Callers can therefore invoke them from a coroutine on
 * the main thread.
 */
package app.account

import app.network.api.model.NetworkManager
import com.syravel.chat.model.bean.CreateCall
import com.syravel.chat.model.bean.FreeCallCreate
import com.syravel.chat.model.bean.JoinCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallRepository {

    suspend fun createCall(hostId : String, guestId: String) :CreateCall? {
        return withContext(Dispatchers.IO) {
            return@withContext NetworkManager.getApiService().createCall(hostId, guestId)
        }
    }


    suspend fun createRandomCall() : CreateCall? {
        return withContext(Dispatchers.IO) {
            return@withContext NetworkManager.getApiService().createFreeCall()
        }
    }

    suspend fun createFreeCall() : FreeCallCreate? {
        return withContext(Dispatchers.IO) {
            return@withContext NetworkManager.getApiService().getFreeCallNumber()
        }
    }

    suspend fun joinCall(callId : String) : JoinCall? {
        return withContext(Dispatchers.IO) {
            return@withContext NetworkManager.getApiService().joinCall(callId)
        }
    }
}
