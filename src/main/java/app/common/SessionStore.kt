/*
 * Keeps session values (login account, tokens, user id) in the default MMKV instance behind a
 * lazily created singleton. Building that single instance moves the _launch_store
 * SharedPreferences into MMKV and empties the file, so the copy happens once per process.
 */
package app.common

import android.content.SharedPreferences
import app.net.paging.JsonUtils
import com.syravel.chat.App
import com.syravel.chat.model.bean.AccountStorage
import com.tencent.mmkv.MMKV

class SessionStore {

    private val storeName = "_launch_store"

    init {
        AppLogger.warnWithTag(SessionStore::class.java.simpleName, "init")
        init()
    }

    fun init() {

        initStore()
    }

    companion object {
        /**
         * Volatile plus the second null check inside the lock keep concurrent first calls from
         * building two instances.
         */
        @Volatile
        private var instance: SessionStore? = null

        fun getInstance(): SessionStore {
            if (instance == null) {
                synchronized(SessionStore::class.java) {
                    if (instance == null) {
                        instance = SessionStore()
                    }
                }
            }
            return instance!!
        }
    }

    fun getMmkv(): MMKV? {
        return MMKV.defaultMMKV()
    }

    // 把 SharedPreferences 中的数据交给 MMKV 后清空原文件
    fun initStore() {
        val sp: SharedPreferences = App.instance.getSharedPreferences(storeName, 0)
        MMKV.defaultMMKV().importFromSharedPreferences(sp)
        // Clearing after the import leaves nothing to copy on a later run, so newer MMKV values
        // are not overwritten by stale ones.
        sp.edit().apply {
            clear()
            apply()
        }
    }

    fun setLoginAccount(account: AccountStorage) {
        val json = JsonUtils.toJson(account)
        getMmkv()?.putString("loginAccountStorage", json)
    }

    fun getLoginAccount(): AccountStorage {
        val account = getMmkv()?.getString("loginAccountStorage", "").toString()
        // An empty value, or JSON for which fromJson returns null, yields a fresh AccountStorage,
        // so callers never get null.
        return if (account.isNullOrEmpty()) AccountStorage()
        else
            JsonUtils.fromJson(account, AccountStorage::class.java) ?: AccountStorage()
    }
    fun setAgoraToken(token: String){
        getMmkv()?.putString("agoraToken", token)
    }
    fun getAgoraToken(): String? {
        return getMmkv()?.getString("agoraToken","")
    }
    fun clearAgoraToken(){
        getMmkv()?.remove("agoraToken")
    }
    fun getUserUid():String{
        return getMmkv()?.getString("userUID","").toString()
    }

    fun getAccessToken(): String {
        return getMmkv()?.getString("accessToken", "").toString()
    }

}
