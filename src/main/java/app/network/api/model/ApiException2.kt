/*
 * An IOException that carries the server's message, code and raw data.
 */
package app.network.api.model

import java.io.IOException

class ApiException2(override val message: String?, val data: String?, val code: String?) : IOException()
