/*
 * Splits tasks into newcomer and daily lists, and either may be null.
 */
package com.syravel.chat.model.bean

class Task {
    var newComerTask: List<TaskList>? = null
    var dailyTask: List<TaskList>? = null
}
