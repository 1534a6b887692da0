/*
 * IOException carrying a message plus an optional payload in data.
 */
package com.syravel.chat.common.net

import java.io.IOException

class FizzException(override val message: String?, val data: Any? = null) :
    IOException()
