package app.video.play

import com.syravel.chat.model.bean.VideoItem
import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException

/**
 * 分页加载器
 *
 * 用于分页加载视频数据
 * 实现类需提供 fetchFirstPage 和 loadPage 方法的具体实现
 */
abstract class PagedLoader(
    /** 每页数据条数，默认20条 */
    val pageSize: Int = 20
) : Serializable {

    /** 当前页码，从1开始 */
    var page: Int = 1

    /** 是否已加载到最后一页 */
    private var reachedEnd: Boolean = false

    /**
     * 返回分页大小限制
     *
     * @return 每页数据条数
     */
    fun getLimit(): Int = pageSize

    /**
     * 刷新数据，返回第一页
     * 重置页码和结束状态
     *
     * @return 第一页数据列表
     */
    suspend fun refresh(): List<VideoItem> {
        page = 1
        reachedEnd = false
        // Errors from fetchFirstPage propagate to the caller, unlike in loadMore.
        val first = fetchFirstPage()
        // With pageSize 20, a first page of 12 items marks the end, so loadMore returns empty
        // without a request.
        if (first.size < pageSize) reachedEnd = true
        return first
    }

    /**
     * 加载下一页数据
     *
     * 自增页码，当返回数据量小于pageSize时标记reachedEnd
     *
     * @return 下一页数据列表，若已到末尾或加载出错返回空列表
     */
    suspend fun loadMore(): List<VideoItem> {
        if (reachedEnd) return ArrayList()
        return try {
            val next = page + 1
            val data = loadPage(next, pageSize)
            // page advances only after loadPage succeeds, so a failed call retries the same page
            // and leaves reachedEnd unset.
            page++
            if (data.size < pageSize) reachedEnd = true
            data
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            ArrayList()
        }
    }

    /**
     * 获取第一页数据
     *
     * 子类必须实现此方法，刷新时调用
     *
     * @return 第一页数据列表
     */
    abstract suspend fun fetchFirstPage(): List<VideoItem>

    /**
     * 加载指定页数据
     *
     * 子类必须实现此方法，用于加载下一页数据
     *
     * @param page 页码
     * @param limit 每页数据条数
     * @return 指定页数据列表
     */
    abstract suspend fun loadPage(page: Int, limit: Int): List<VideoItem>
}
