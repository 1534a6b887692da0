package common.util

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils

object Md5Utils {
    /** Lower-case hex MD5 of the text ("" for null). */
    @JvmStatic
    fun md5(text: String?): String = EncryptUtils.encryptMD5ToString(text ?: "").toLowerCase(java.util.Locale.ROOT)

    @JvmStatic
    fun deleteFile(path: String?): Boolean = FileUtils.delete(path)
}
