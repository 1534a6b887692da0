/*
 * Holds "friendsStatus", the messageType and event key MyReceiver uses.
 */
package com.syravel.chat.common.rong

object Constants {


    const val FRIENDS_STATUS = "friendsStatus"
}
