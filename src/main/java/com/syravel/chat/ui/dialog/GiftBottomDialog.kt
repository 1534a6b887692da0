/*
 * Shows a bottom-sheet gift picker whose panel loads the gift list once at construction, splits it
 * into pages of eight and hands them to the panel. Picking a gift calls sendGift with a count of
 * one, which checks the chosen recipients and the balance, asks the optional intercept, then posts
 * the send request. On success it shows a gift tip, stores the new balance and notifies the
 * GiftSendCallback. Callers should pass members with setMembers and optionally setSingleUserId
 * before show(), because show() rebuilds the selection and the list from those values.
 */
package com.syravel.chat.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.R
import com.syravel.chat.common.style.recyclerviewdivier.VerticalDividerItemDecoration
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.GivenGiftResult
import com.syravel.chat.model.bean.SendMember
import com.syravel.chat.model.ui.live.GiftMemberUIModel
import com.syravel.chat.ui.adapter.GiftMemberAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.remote.api.RoomApi
import app.ui.dialog.DialogHelper
import app.callback.GiftSendCallback
import app.chat.widget.GiftPanel
import app.gift.dialog.GiftDialogFactory
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.Callback
import app.user.UserManager
import app.common.AppLogger
import app.chat2.Analytics
import app.rtc.LiveRtcManager
import androidx.appcompat.view.ContextThemeWrapper as ThemedContextWrapper
import java.lang.ref.WeakReference

class GiftBottomDialog : BottomSheetDialog {
    /**
     * Gifts per page used by paginateGifts.
     */
    private val spanCount = 8
    private var presenter: GiftPanel? = null
    private var panelView: View? = null
    /**
     * Filled by the single gift query in init and passed to the panel as pages.
     */
    private var giftPages: ArrayList<List<Gift>> = arrayListOf()
    private var giftType = ""
    private var mChannelName = ""
    /**
     * Zero means the recipient list is shown; any other value hides it and makes this id the only
     * recipient on show().
     */
    private var singleUserId: Int = 0
    private var recyclerView: RecyclerView? = null
    private var allButton: View? = null
    /**
     * Held weakly so the dialog does not keep the host alive; showGiftTip casts it to
     * AppCompatActivity for its fragment manager.
     */
    private val contextReference: WeakReference<Context>
    private var memberAdapter: GiftMemberAdapter = GiftMemberAdapter()
    /**
     * Members supplied by setMembers. Used to fill the adapter, for the select-all toggle, and to
     * look up names when sending.
     */
    private val selectMemberList: ArrayList<GiftMemberUIModel> = arrayListOf()

    private var publicChatGiftIntercept: ((Gift) -> Boolean)? = null

    constructor(context: Context, giftType: String) : super(context) {
        // A themed wrapper is unwrapped to its base context so that context, not the wrapper, is
        // kept for showGiftTip.
        contextReference = WeakReference(if (context is ThemedContextWrapper) context.baseContext else context)
        this.giftType = giftType
        init()
    }

    // publicChatGiftIntercept returning true skips the send request
    constructor(
        context: Context,
        giftType: String,
        publicChatGiftIntercept: ((Gift) -> Boolean)?
    ) : super(context) {
        contextReference = WeakReference(if (context is ThemedContextWrapper) context.baseContext else context)
        this.publicChatGiftIntercept = publicChatGiftIntercept
        this.giftType = giftType
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        val dialogLayout: View = layoutInflater.inflate(R.layout.dialog_gift_bottom, null)
        val giftPanelContainer: FrameLayout = dialogLayout.findViewById(R.id.fl_gift)

        presenter = GiftPanel(context)
        presenter?.rootView?.apply {
            // The charge button does not recharge here; it only forwards to the listener's
            // onCancel, the same call the recharge prompt makes.
            findViewById<View>(R.id.tv_charge)?.setOnClickListener { getListener()?.onCancel() }
        }

        panelView = presenter?.rootView.apply {
            this?.setVisibility(View.VISIBLE)
            this?.setOnClickListener {
                // no action
            }
        }

        recyclerView = dialogLayout.findViewById(R.id.rv_member_list)
        recyclerView?.let { recyclerView ->
            val spaceDecoration = VerticalDividerItemDecoration.Builder(context)
            spaceDecoration.color(ContextCompat.getColor(context, R.color.transparent))
            spaceDecoration.sizeResId(R.dimen.dp8)
            recyclerView.addItemDecoration(spaceDecoration.build())
        }
        recyclerView?.adapter = memberAdapter

        allButton = dialogLayout.findViewById(R.id.rtv_all)
        allButton?.setOnClickListener {
            // Toggle: if every member except oneself is already selected, clear the selection,
            // otherwise add every non-self member. Example: four members including oneself with
            // three selected: 4 - 1 == 3, so all are cleared.
            var count = if (selectMemberList.any { it.oneself }) {
                1
            } else {
                0
            }
            if (selectMemberList.size - count == this.memberAdapter.getSelectedUserIds().size) {
                this.memberAdapter.getSelectedUserIds().clear()
                this.memberAdapter.notifyDataSetChanged()
            } else {
                for (item in selectMemberList) {
                    if (!item.oneself) {
                        this.memberAdapter.getSelectedUserIds().add("" + item.userId)
                    }
                }
            }
            this.memberAdapter.notifyDataSetChanged()
        }

        panelView?.let { giftPanelContainer.addView(it) }
        presenter?.setCallback(object : Callback<Gift> {
            override fun accept(gift: Gift) {
                sendGift(gift, 1)
            }
        })
        setContentView(dialogLayout)

        window?.findViewById<View>(com.syravel.chat.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        // No dimming and no resize for the keyboard.
        window?.setDimAmount(0f)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Runs once per dialog instance, so the gift pages are not refreshed when the dialog is
        // shown again.
        queryGiftList()
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        presenter?.observeMoney(lifecycleOwner)
    }

    /**
     * Every show resets the selection, so choices from an earlier showing do not carry over.
     */
    override fun show() {
        super.show()
        this.memberAdapter.getSelectedUserIds().clear()
        if (singleUserId == 0) {
            recyclerView?.visibility = View.VISIBLE
            allButton?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.GONE
            allButton?.visibility = View.GONE
            this.memberAdapter.getSelectedUserIds().add("" + singleUserId)
        }
        this.memberAdapter.setList(selectMemberList)
    }

    fun setListener(listener: GiftSendCallback?) {
        this.listener = listener
    }

    private var listener: GiftSendCallback? = null
    private fun showGiftTip(gift: Gift) {
        val dialog = GiftDialogFactory.createGiftDialog(gift)
        val activity = contextReference.get() as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager
        dialog?.show(fragmentManager, "gift")
    }

    private fun queryGiftList() {
        val params = mutableMapOf<String, String>()
        params["common"] = "1"
        // Request failures are ignored, which leaves the panel without pages.
        ApiClient.subscribe3(
            ApiClient.getInstance().retrofit.create(RoomApi::class.java)
                .getGifts(params), object :
                ApiCallback<ArrayList<Gift>>() {
                override fun onSuccess(response: ArrayList<Gift>?) {
                    response?.let {
                        paginateGifts(response, giftPages)
                    }
                }

                override fun onFailure(error: Throwable, isNetWorkError: Boolean) {
                }
            })
    }

    /**
     * Cuts the list into consecutive sublists of spanCount. Example: 19 gifts give maxPageNum 2
     * and pages 0..8, 8..16 and 16..19. With 16 gifts the loop stops after 8..16 because the end
     * equals the count. An empty list adds one empty page.
     */
    private fun paginateGifts(giftArray: List<Gift>, giftPages: ArrayList<List<Gift>>) {
        val giftCount = giftArray.size
        val spanCount = spanCount
        val maxPageNum = (giftCount / spanCount)
        for (pageIndex in 0..maxPageNum) {
            var nextPageStart = (pageIndex + 1) * spanCount
            nextPageStart = Math.min(giftCount, nextPageStart)
            val startIndex = pageIndex * spanCount
            val subList = giftArray.subList(startIndex, nextPageStart)
            giftPages.add(subList)
            // Stops before a trailing empty page when the count is an exact multiple of spanCount.
            if (nextPageStart == giftCount || pageIndex == maxPageNum) {
                // no need new page
                break
            }
        }
        presenter?.setGiftPages(giftPages)
    }

    /**
     * Checks run in order: no recipient gives a toast, then too little balance gives a recharge
     * prompt, then the intercept may claim the gift. Only after these is the request sent.
     */
    private fun sendGift(gift: Gift, sendCount: Int) {
        if (memberAdapter.getSelectedUserIds().size == 0) {
            ToastUtils.showLong(context.getString(R.string.text_select_user_give_gift))
            return
        }
        // Total cost is gift price times recipients times count. Example: price 10, three
        // recipients, count 1 gives 30, compared with UserManager.getMoney().
        val needCount = gift.money * memberAdapter.getSelectedUserIds().size * sendCount
        if (needCount > UserManager.getMoney()) {
            DialogHelper.showDialog(
                message = context.getString(R.string.text_recharge_tip),
                positiveListener = { dialog, which ->
                    dialog.dismiss()
                    getListener()?.onCancel()
                },
                cancelListener = { dialog ->
                    dialog.dismiss()
                }
            )
            return
        }
        val param = mutableMapOf<String, String>()
        val textTargetIds = StringBuilder()
        val sendMembers: ArrayList<SendMember> = arrayListOf()

        // Builds the comma-joined id list and, for ids found in selectMemberList, a SendMember
        // with the name. Ids are parsed as Int to match userId, and ids with no matching member
        // are still sent but not reported to the listener.
        for (id in memberAdapter.getSelectedUserIds()) {
            textTargetIds.append(id).append(",")
            for (item in selectMemberList) {
                if (id.toInt() == item.userId) {
                    val member = SendMember()
                    member.userId = "" + item.userId
                    member.userName = item.userName
                    sendMembers.add(member)
                }
            }
        }

        if (TextUtils.isEmpty(textTargetIds)) {
            return
        }
        // Removes the trailing comma, so ids 12 and 15 become "12,15".
        textTargetIds.deleteCharAt(textTargetIds.length - 1)

        // A true result ends here after validation, so the server request, balance update and
        // listener callback are all skipped.
        var intercept = publicChatGiftIntercept
        if(intercept != null) {
            if(intercept(gift)) {
                return
            }
        }

        param["userIds"] = textTargetIds.toString()
        param["giftId"] = gift.id.toString()
        AppLogger.error("mChannelName 送礼=" + mChannelName)
        // channelName is sent only when setChannelName gave a non-empty value.
        if (mChannelName.isNotEmpty()) {
            param["channelName"] = mChannelName
        }
        // 送礼数量
        param["presentNum"] = sendCount.toString()
        param["type"] = giftType
        ApiClient.subscribe3(
            ApiClient.getInstance().retrofit.create(RoomApi::class.java)
                .sendGift(param), object : ApiCallback<GivenGiftResult>() {
                override fun onSuccess(result: GivenGiftResult?) {
                    result?.let {
                        // Only gift types "d", "e" and "f" record an analytics event; other types
                        // still get the tip, balance update and callback.
                        when (giftType) {
                            "d" -> {
                                Analytics.trackEvent("gecmhr")
                            }
                            "e" -> {
                                Analytics.trackEvent("u13c4v")
                            }
                            "f" -> {
                                Analytics.trackEvent("dqhx2q")
                            }
                        }

                        showGiftTip(gift)
                        // Balance is taken from the server result, not computed locally from
                        // needCount.
                        UserManager.setUserMoney(it.userMoney)
                        getListener()?.onGiftSent(gift, sendMembers)
                    }
                }

                override fun onFailure(error: Throwable, isNetWorkError: Boolean) {
                }
            })
    }

    /**
     * Writes the same listener field as setListener.
     */
    fun setGiftListener(dialogSendGift: GiftSendCallback?) {
        this.listener = dialogSendGift
    }

    fun setChannelName(channelName: String) {
        mChannelName = channelName
    }

    fun setSingleUserId(userId: Int) {
        this.singleUserId = userId
    }

    fun setMembers(members: ArrayList<GiftMemberUIModel>) {
        selectMemberList.clear()
        selectMemberList.addAll(members)
    }

    fun getMemberAdapter(): GiftMemberAdapter {
        return memberAdapter
    }

    fun getSelectedMembers(): ArrayList<GiftMemberUIModel> {
        return selectMemberList
    }

    fun getGiftType(): String {
        return giftType
    }

    fun getListener(): GiftSendCallback? {
        return listener
    }

}
