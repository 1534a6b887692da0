/*
 * Saved login compared and hashed by account alone, so password and areaCode never tell two
 * entries apart.
 */
package com.syravel.chat.model.bean

class LocalAccount(
    var account: String? = "",
    var password: String? = "",
    var areaCode: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalAccount) return false
        return account == other.account
    }

    override fun hashCode(): Int {
        return account?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Plus signs are stripped before one is prefixed, so areaCode "86" or "+86" with account
        // 123 both print "+86  123".
        return "+${areaCode?.replace(
            "+",
            ""
        )}  $account"
    }

}
