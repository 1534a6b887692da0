/*
 * Reads each response's Link header and pulls the page query parameter from its prev, next, last
 * and first entries. It attaches them as a JSON page_info header, with -1 marking a link that is
 * absent.
 */
package app.net.paging

import android.net.Uri
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LinkHeaderInterceptor :Interceptor{

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val header = response.headers["Link"]
        val pageInfo = PageInfo()
        header?.let { linkStr ->
            val links = linkStr.split(",")
            links.forEach {
                // Matching is by substring over the whole entry, URL included, so the first
                // keyword found in this order wins for that entry.
                if (it.contains("prev")){
                    pageInfo.prev = parsePage(it)
                }else if(it.contains("next")){
                    pageInfo.next = parsePage(it)
                }else if (it.contains("last")){
                    pageInfo.last = parsePage(it)
                }else if (it.contains("first")){
                    pageInfo.first = parsePage(it)
                }
            }
        }

        // When no page number was found, the response is rebuilt without a page_info header.
        return if (pageInfo.prev == -1 && pageInfo.next == -1 && pageInfo.last == -1 && pageInfo.first == -1){
            response.newBuilder().build()
        }else{
            response.newBuilder().addHeader("page_info",JsonUtils.toJson(pageInfo)).build()
        }

    }

    private fun parsePage(url:String?):Int{
        if (url == null) {
            return -1
        }
        val prevStart = url.indexOf("<")
        val prevEnd = url.indexOf(">")
        if (prevStart >= 0 && prevEnd > 0){
            val prevUrl = url.substring(prevStart+1,prevEnd)
            val uri = Uri.parse(prevUrl)
            val pageStr = uri.getQueryParameter("page")
            pageStr?.let {
               return pageStr.toInt()
            }
        }
        return -1
    }
}
