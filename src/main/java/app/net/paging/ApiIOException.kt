/*
 * IOException carrying a settable message and an arbitrary data payload.
 */
package app.net.paging

import java.io.IOException

class ApiIOException : IOException() {
    override var message: String? = null
    var data: Any? = null
}
