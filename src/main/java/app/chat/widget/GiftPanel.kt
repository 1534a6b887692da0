/*
 * Builds a gift-picking panel that starts hidden, shows the user's money, and pages gifts through
 * a banner where each page is a grid with its own GiftAdapter. Construction inflates the views
 * right away, so the white-style flag must be set before initContext runs. A tap on a gift goes to
 * the Callback unless it comes within 1500 ms of the last checked tap. observeMoney ties the money
 * label to a lifecycle, and setGiftPages fills the banner.
 */
package app.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syravel.chat.R
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.ui.adapter.GiftAdapter
import app.net.paging.Callback
import app.user.UserManager
import app.user.observeMoney
import java.lang.ref.WeakReference

class GiftPanel {
    /**
     * Held weakly and read only while inflating in initView.
     */
    private var contextRef: WeakReference<Context>? = null
    var rootView: View? = null
        private set
    private var banner: BGABanner? = null
    private var numText: TextView? = null
    private var lastClickTime: Long = 0
    private var isWhiteStyle = false
    private var callback: Callback<Gift>? = null
    private var giftPages: List<List<Gift>>? = null

    constructor(context: Context) {
        initContext(context)
    }

    constructor(context: Context, isWhiteStyle: Boolean) {
        // Set before initContext because initView reads it to choose the layout.
        this.isWhiteStyle = isWhiteStyle
        initContext(context)
    }

    fun observeMoney(lifecycleOwner: LifecycleOwner) {
        // This call has a trailing lambda, so it goes to the imported observeMoney and not back to
        // this method. Each value it sends is written to the money label when the layout has one.
        observeMoney(lifecycleOwner) {
            if (numText != null) {
                numText!!.text = it
            }
        }
    }

    /**
     * Calling this again builds a new rootView and banner. Pages set earlier appear on the new
     * banner only after setGiftPages runs again.
     */
    fun initContext(context: Context?) {
        contextRef = WeakReference(context)
        initView()
    }

    fun initView() {
        val layoutId: Int
        layoutId = if (isWhiteStyle) {
            R.layout.layout_chat_gift_list_style_02
        } else {
            com.syravel.chat.R.layout.item_chat_gift
        }
        // Inflated without a parent, so the caller must attach rootView itself. It stays GONE
        // until the caller shows it.
        rootView = LayoutInflater.from(contextRef!!.get()).inflate(layoutId, null)
        rootView?.visibility = View.GONE
        banner = rootView?.findViewById(R.id.gift_list)
        numText = rootView?.findViewById(R.id.tv_aipu_num)
        numText?.text = UserManager.getMoney().toString()
        // The banner calls this once per page, passing that page's gift list and its grid view.
        // Each page gets a new GiftAdapter.
        banner?.setAdapter { banner: BGABanner, itemView: View?, list: List<Gift>?, i: Int ->
            val rv_gift = itemView!!.findViewById<RecyclerView>(R.id.rv_gift)
            val adapter = GiftAdapter()

            adapter.highlightCoin = isWhiteStyle
            adapter.setList(list)
            rv_gift.adapter = adapter
            adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val gift = adapter.data[position] as Gift
                // The throttle is checked only when a callback is set. Reading isClickTooFast
                // moves lastClickTime, so taps made while no callback is set do not count.
                // Example: taps at 0, 1000, 2000 and 3600 ms fire only at 0 and 3600, because the
                // tap at 2000 is 1000 ms after the ignored tap at 1000.
                if (callback != null) {
                    if (isClickTooFast) {
                        return@setOnItemClickListener
                    }
                    callback!!.accept(gift)
                }
            }
        }
    }

    /**
     * Every read has a side effect: it stores the current time, even when it returns true. The
     * first read compares against 0, so it returns false.
     */
    val isClickTooFast: Boolean
        get() {
            val flag = System.currentTimeMillis() - lastClickTime < 1500
            lastClickTime = System.currentTimeMillis()
            return flag
        }

    fun setGiftPages(giftPages: List<List<Gift>>?) {
        this.giftPages = giftPages
        // Each inner list becomes one page inflated from gift_grid_layout. A null list is passed
        // to the banner as it is.
        banner?.setData(R.layout.gift_grid_layout, giftPages, null)
    }

    fun setCallback(callback: Callback<Gift>?) {
        this.callback = callback
    }
}
