/*
 * Extends Rong's conversation screen with a gift panel, call buttons and a recharge entry placed
 * in the input extension bar. onViewCreated finds the extension's views, sends their clicks to
 * onClick, lets the extension ask whether the gift panel is open, then builds the panel and loads
 * the gift list into pages of eight. Picking a gift runs sendGift, which checks the cached
 * balance, posts the gift, updates the balance and sends a Rong gift message. Incoming gift
 * messages from the same peer arrive over EventBus and show the same gift dialog. EventBus
 * registration lasts from onAttach to onDetach.
 */
package com.syravel.chat.module.message

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.core.AppHolder
import app.remote.api.RoomApi
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.net.paging.Callback
import app.net.paging.JsonUtils
import app.user.UserManager
import app.ui.dialog.DialogHelper
import app.gift.dialog.GiftDialogFactory
import app.chat.widget.GiftPanel
import com.syravel.chat.R
import com.syravel.chat.common.rong.RongUtils
import com.syravel.chat.common.rong.content.GiftMessage
import com.syravel.chat.common.rong.content.GiftMessageModel
import com.syravel.chat.common.rong.widget.RongExtensionImpl
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.GivenGiftResult
import com.syravel.chat.module.mine.MyGoldCoinActivity
import com.syravel.chat.ui.dialog.RechargeBottomDialog
import com.syravel.chat.viewmodel.CallViewModel
import app.media.setThrottledClickListener
import io.rong.imkit.fragment.ConversationFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageConversationFragment : ConversationFragment(), View.OnClickListener {

    private var rechargeDialog: RechargeBottomDialog? = null

    private var giftPanelView: View? = null
    private var giftPanel: GiftPanel? = null
    private var extension: RongExtensionImpl? = null
    private var sendToggle: FrameLayout? = null
    private var editText: EditText? = null
    /**
     * This is the number of gifts per panel page; buildGiftPages slices the list by this size.
     */
    private val pageSize = 8

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CallViewModel()
        extension = view.findViewById(R.id.rc_extension)

        val giftView = extension?.findViewById<View>(R.id.message_gift)
        val voiceView = extension?.findViewById<View>(R.id.imageCallVoice)
        val videoView = extension?.findViewById<View>(R.id.imageCallVideo)
        sendToggle = extension?.findViewById(R.id.rc_send_toggle)
        editText = extension?.findViewById(R.id.rc_edit_text)

        giftView?.setThrottledClickListener(this)
        voiceView?.setThrottledClickListener(this)
        videoView?.setThrottledClickListener(this)
        sendToggle?.setThrottledClickListener(this)


        extension?.setListener(object : RongExtensionImpl.ExtensionListener {
            override fun onExtensionCollapse() {
                onExtensionCollapsed()
            }

            // The extension counts as expanded only while the gift panel is visible; a null panel
            // gives false.
            override fun isExtensionExpanded(): Boolean {
                return giftPanelView?.visibility != null && giftPanelView?.visibility == View.VISIBLE
            }
        })

        initGiftPanel()
    }

    /**
     * Clears the input before handing the captured text to the parent's onSendToggleClick.
     */
    private fun sendText(view: View?) {
        val text = editText?.text.toString()
        editText?.setText("")

        onSendToggleClick(view, text)
    }

    /**
     * Collapsing the extension also hides the gift panel.
     */
    override fun onExtensionCollapsed() {
        resetExtension()
        hideGiftPanel()
    }

    override fun onBackPressed(): Boolean {
        resetExtension()
        hideGiftPanel()
        return super.onBackPressed()
    }

    private fun sendGift(gift: Gift, count: Int) {
        if (TextUtils.isEmpty(getTargetId())) return

        // The cost is unit price times count, so gift.money 10 with count 1 gives 10. When the
        // cost exceeds the cached balance, the user is offered the recharge screen and nothing is
        // sent.
        val goldTotal = gift.money * count
        if (goldTotal > UserManager.getMoney()) {
            DialogHelper.showDialog(
                message = AppHolder.getApp().getString(R.string.text_recharge_tip),
                positiveListener = { dialog, _ ->
                    dialog.dismiss()

                    MyGoldCoinActivity.buildPostcard("/mine/MyGoldCoinActivity").navigation()
                }, cancelListener = { dialog ->
                    dialog.dismiss()
                })
            return
        }

        // The request fields are the recipient id, the gift id, the quantity and the fixed type
        // "f".
        val params = HashMap<String, String>()
        params["userIds"] = getTargetId()
        params["giftId"] = gift.id.toString()
        params["presentNum"] = count.toString()
        params["type"] = "f"
        val request = ApiClient.getInstance().retrofit.create(RoomApi::class.java).sendGift(params)
        context?.let {
            ApiClient.subscribe3(request, object : ApiObserver<GivenGiftResult>(it) {
                // A null body is ignored. Otherwise the sender sees the gift dialog, the cached
                // balance takes the server's userMoney, and the peer gets a Rong gift message with
                // count 1.
                override fun onSuccess(data: GivenGiftResult?) {
                    if (data == null) return
                    showGiftDialog(gift)
                    UserManager.setUserMoney(data.userMoney)
                    RongUtils.sendReceivedGiftMessage(getTargetId(), gift, 1)
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                }
            })
        }
    }

    private fun showGiftDialog(gift: Gift) {
        val dialog = GiftDialogFactory.createGiftDialog(gift)
        val manager = childFragmentManager
        // Showing a DialogFragment after its manager has saved state throws, so the dialog is
        // skipped in that case.
        if (manager.isStateSaved) return
        dialog?.show(manager, "gift")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: GiftMessageModel) {
        // Events are delivered on the main thread. Only gifts whose sender is this conversation's
        // peer are shown here.
        if (TextUtils.equals(message.senderId, getTargetId())) {
            handleGiftMessage(message.message)
        }
    }

    private fun handleGiftMessage(message: GiftMessage) {
        val content = message.content
        // The message content is parsed as Gift JSON; if parsing yields null, nothing is shown.
        val gift = JsonUtils.fromJson(content, Gift::class.java) ?: return
        showGiftDialog(gift)
    }

    private fun resetExtension() {
    }

    private fun loadGifts() {
        val params = HashMap<String, String>()
        params["common"] = "1"
        val call =
            ApiClient.getInstance().retrofit.create(RoomApi::class.java).getGifts(params)
        ApiClient.subscribe3(call, object : ApiCallback<ArrayList<Gift>>() {
            override fun onSuccess(data: ArrayList<Gift>?) {
                if (data != null) {
                    // Pages are cleared before rebuilding, so a reload does not append duplicates.
                    // A null list keeps the old pages.
                    giftPages.clear()
                    buildGiftPages(data, giftPages)
                }
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

            }

        })
    }

    /**
     * Cuts gifts into consecutive subList views of pageSize. With 20 gifts, total is 2 and the
     * pages are 0–8, 8–16 and 16–20; then end equals count and the loop stops. With 16 gifts it
     * stops after 8–16, so no empty page is added. With no gifts it adds one empty page.
     */
    private fun buildGiftPages(gifts: List<Gift>, pages: ArrayList<List<Gift>>) {
        val count = gifts.size
        val total = count / pageSize

        for (i in 0..total) {
            val start = i * pageSize

            val last = (i + 1) * pageSize
            val end = count.coerceAtMost(last)
            val page: List<Gift> = gifts.subList(start, end)
            pages.add(page)

            if (end == count) {
                break
            }
            if (i == total) {
                break
            }
        }
        giftPanel?.setGiftPages(pages)
    }

    private fun hideGiftPanel() {
        if (giftPanelView?.visibility == View.VISIBLE) {
            giftPanelView?.visibility = View.GONE
        }
    }

    private val giftPages: ArrayList<List<Gift>> = ArrayList()
    private fun initGiftPanel() {
        // The panel needs an activity; if there is none, no panel is built and later panel calls
        // do nothing. The panel's root view is appended inside the extension bar, and a picked
        // gift is sent as a single unit.
        giftPanel = activity?.let { GiftPanel(it, true) }
        giftPanel?.observeMoney(this)
        giftPanelView = giftPanel?.rootView
        giftPanelView?.let { extension?.addView(it) }
        giftPanel?.setCallback(object : Callback<Gift> {
            override fun accept(gift: Gift) {
                sendGift(gift, 1)
            }
        })
        giftPanelView?.findViewById<View>(R.id.tv_charge)?.setOnClickListener(this)

        // load gifts
        loadGifts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here is paired with removal in onDetach, so events reach the fragment only
        // while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.message_gift -> {
                // Collapsing first matters because onExtensionCollapsed hides the panel. The panel
                // is then shown only if it was hidden, so a second tap closes it.
                if (giftPanelView?.visibility == View.GONE) {
                    extension?.collapseExtension()
                    onExtensionCollapsed()
                    giftPanelView?.visibility = View.VISIBLE
                } else {
                    extension?.collapseExtension()
                    onExtensionCollapsed()
                }
            }

            R.id.rc_send_toggle -> {
                // Text made only of space characters is ignored.
                val contentStr = (editText!!.text).toString()
                if (TextUtils.isEmpty(contentStr) || contentStr.replace(
                        " ",
                        ""
                    ).isEmpty()
                ) {
                    return
                }
                sendText(v)
            }
            R.id.tv_charge -> {
                // The recharge dialog is created once, when a context exists, and reused on later
                // taps.
                if (rechargeDialog == null) {

                    context?.let {
                        rechargeDialog = RechargeBottomDialog(it)
                        rechargeDialog?.observeMoney(this)
                    }

                }
                rechargeDialog?.show()
            }
            else -> {

            }
        }
    }
}
