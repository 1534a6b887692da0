/*
 * Open ViewModel base that BaseViewModel extends; it adds no members.
 */
package com.syravel.chat.module.base

import androidx.lifecycle.ViewModel

open class LiveCoroutinesViewModel : ViewModel()
