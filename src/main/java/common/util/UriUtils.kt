/*
 * Static wrappers, callable from Java, that convert between Uri and File through the utilcode
 * UriUtils helper.
 */
package common.util

import android.net.Uri
import java.io.File

object UriUtils {
    @JvmStatic
    fun uriToFile(uri: Uri): File = com.blankj.utilcode.util.UriUtils.uri2File(uri)

    @JvmStatic
    fun fileToUri(file: File): Uri = com.blankj.utilcode.util.UriUtils.file2Uri(file)

    @JvmStatic
    fun getUri(file: File): Uri = fileToUri(file)
}
