/*
 * Holds six integer counters, each starting at zero until assigned.
 */
package com.syravel.chat.model.bean

class Count{
    var missCallNum:Int = 0
    var addFriendRequests:Int = 0
    var fans:Int = 0
    var newFans:Int = 0
    var friend:Int = 0
    var follow:Int = 0
}
