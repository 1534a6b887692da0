package app.account

import app.network.api.model.NetworkManager
import com.syravel.chat.model.bean.ExitCall
import com.syravel.chat.model.bean.RefreshTokenResult
import com.syravel.chat.repository.MatchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MatchRepositoryImpl : MatchRepository() {

    /**
     * The request runs on the IO dispatcher, so this can be called from the main thread. The
     * answer's body is not read.
     */
    suspend fun reportMatchResult(callId: String, result: Int) {
        withContext(Dispatchers.IO) {
            NetworkManager.apiService.revokeCall(callId, result)
        }
    }

    suspend fun exitMatch(
        callId: String,
        score: Int,
        playTime: Int,
        exitType: String
    ): ExitCall? {
        return withContext(Dispatchers.IO) {
            // The argument order differs from this method's own: exitType comes before playTime.
            NetworkManager.apiService.exitCall(
                callId,
                score,
                exitType,
                playTime
            )
        }
    }

    suspend fun refreshToken(accid: String): RefreshTokenResult? {
        return withContext(Dispatchers.IO) {
            NetworkManager.apiService.refreshToken(accid)
        }
    }
}
