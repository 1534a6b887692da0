/*
 * Injectable holder exposing one UserUIModel, created along with this model.
 */
package com.syravel.chat.model

import com.syravel.chat.model.ui.UserUIModel

import javax.inject.Inject

class AppGlobalModel @Inject constructor() {
    val userObservable = UserUIModel()
}
