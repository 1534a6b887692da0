/*
 * Adapts a title and two icon resource ids to the tab layout's CustomTabEntity interface, and each
 * getter returns its constructor value unchanged. Omitted icons default to 0.
 */
package com.syravel.chat.model.bean

import com.flyco.tablayout.listener.CustomTabEntity

internal class TabEntity(
        private val title: String? = null,
        private val selectedIcon: Int = 0,
        private val unSelectedIcon: Int = 0
) : CustomTabEntity {

    override fun getTabTitle(): String? {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
