/*
 * Marks the main-screen manual as shown in a local config.
 */
package com.syravel.chat.module.main

import com.syravel.chat.model.bean.LocalConfig

internal object SaveMainShowedConfig : (LocalConfig) -> Unit {
    override fun invoke(saveConfig: LocalConfig) {
        saveConfig.isMainShowed = true
    }
}
