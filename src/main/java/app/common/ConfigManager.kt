/*
 * Keeps two settings stores as JSON in the default MMKV: one LocalConfig under "localConfig", and
 * a map from user id to LocaleUserConfig under "userConfig". Each store is parsed on first use and
 * then kept in memory. An update changes the cached object and rewrites the whole JSON string.
 * Per-user calls read UserManager.userId each time, so they follow whichever user is current.
 */
package app.common

import app.coroutine.fromJsonTypeSafely
import app.coroutine.toJsonOrEmpty
import app.media.JsonCodec
import app.user.UserManager
import com.syravel.chat.model.bean.LocalConfig
import com.syravel.chat.model.bean.LocaleUserConfig
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object ConfigManager {
    private val mmkv by lazy { MMKV.defaultMMKV() }
    /**
     * If parsing gives null, an empty map is used.
     */
    private val userConfigMap: HashMap<String, LocaleUserConfig>
            by lazy {
                (mmkv.getString("userConfig", "") ?: "").fromJsonTypeSafely<HashMap<String, LocaleUserConfig>>(
                    object : TypeToken<HashMap<String, LocaleUserConfig>>() {}.type
                ) ?: hashMapOf()
            }

    /**
     * A parse exception or a null result falls back to a default LocalConfig.
     */
    private val localConfig: LocalConfig by lazy {
        mmkv.getString("localConfig", "")?.run {
            try {
                JsonCodec.fromJson<LocalConfig>(this, object : TypeToken<LocalConfig>() {}.type)
            } catch (ex: Exception) {
                null
            }
        } ?: LocalConfig()
    }

    @JvmStatic
    fun currentLocalConfig(): LocalConfig = localConfig

    @JvmStatic
    fun currentUserConfig(): LocaleUserConfig {
        // A user id not seen before gets a default entry, but only in memory; it is written to
        // storage on the next saveUserConfig.
        if (!userConfigMap.contains(UserManager.userId)) {
            userConfigMap[UserManager.userId] = LocaleUserConfig()
        }
        return userConfigMap[UserManager.userId] ?: LocaleUserConfig()
    }

    fun hasHeaderReview(): Boolean {
        return currentUserConfig().hasHeaderReview
    }

    fun updateFreeDialogInvalid(): Boolean {
        // The stamp is formatToday() joined with the user id, so a new day or a different user
        // won't match the stored value. The call returns true once, then false for the rest of
        // that day.
        val today = TimeUtils.formatToday() + UserManager.userId
        val hasInvalid = today != currentUserConfig().hasFreeDialogInvalid
        saveUserConfig {
            hasFreeDialogInvalid = today
        }
        return hasInvalid
    }

    fun updateLocalConfig(config: LocalConfig.() -> Unit) {
        // apply changes the cached object in place, so currentLocalConfig shows the change even if
        // the write fails.
        mmkv.putString("localConfig", currentLocalConfig().apply(config).toJsonOrEmpty())
    }

    fun saveUserConfig(config: LocaleUserConfig.() -> Unit) {
        userConfigMap[UserManager.userId] = currentUserConfig().apply(config)
        // The map of every user is serialized again on each save.
        mmkv.putString("userConfig", userConfigMap.toJsonOrEmpty())
    }
}
