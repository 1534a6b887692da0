/*
 * A frame layout that pages gifts in a banner, sends a picked gift to userId, and shows a money
 * value and a charge button. Construction inflates the layout, hides the view, debounces the left
 * button so it calls the charge action, and sets the banner adapter. observeData must then be
 * called to feed the gift groups and the money text. userId and fragmentManager are lateinit, and
 * only the three-argument constructor sets them, so they must be assigned before a gift is picked.
 */
package app.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.account.GiftRepository
import app.core.AppHolder
import app.gift.dialog.GiftDialogFactory
import app.ui.dialog.DialogHelper
import app.user.UserManager
import app.user.observeMoney
import app.util.click.ClickDebounceUtils
import com.syravel.chat.R
import com.syravel.chat.databinding.LayoutConversationGiftBinding
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.module.mine.MyGoldCoinActivity
import com.syravel.chat.ui.adapter.GiftBannerAdapter
import com.zhpan.bannerview.BannerViewPager
import io.common.widget.roundview.RTextView

class GiftBannerView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    lateinit var userId: String
    lateinit var fragmentManager: FragmentManager
    private val binding: LayoutConversationGiftBinding
    var mGiftBanner: BannerViewPager<List<Gift>, GiftBannerAdapter.Holder>? = null
    val repository = GiftRepository

    /**
     * This is set through setOnChargeClick. While it is null, a click on the left button does
     * nothing.
     */
    private var action: (() -> Unit)? = null

    fun setOnChargeClick(onChargeClick: () -> Unit) {
        this.action = onChargeClick
    }

    constructor(context: Context, userId: String, fragmentManager: FragmentManager) : this(context) {
        this.userId = userId
        this.fragmentManager = fragmentManager
    }

    /**
     * This block runs before the body of the three-argument constructor, so userId and
     * fragmentManager are still unset here. They are read only later, inside the gift callback.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_conversation_gift,
            this,
            true
        )
        hide()
        val onClick: (RTextView) -> Unit = {
            action?.invoke()
        }
        // The button is debounced with 1000 ms. If that setup throws, the error is printed and the
        // banner setup still runs.
        try {
            ClickDebounceUtils.applyDebouncing(binding.buttonLeft, 1000L, View.OnClickListener { view ->
                onClick(view as RTextView)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // If bannerPager is not a BannerViewPager, mGiftBanner stays null and later create calls
        // are skipped.
        mGiftBanner = (binding.bannerPager as? BannerViewPager<List<Gift>, GiftBannerAdapter.Holder>)?.apply {
            setAutoPlay(false)
            setIndicatorSlideMode(0)
            setIndicatorMargin(0,0,0,0)
            setIndicatorGravity(0)

            setAdapter(GiftBannerAdapter({ gift ->

                val money = gift.money
                // Only a price strictly above the balance opens the recharge prompt. A gift
                // costing 100 with a balance of 80 prompts, while a balance of 100 sends it.
                if (money > UserManager.getMoney()) {
                    DialogHelper.showDialog(
                        message = AppHolder.app.getString(R.string.text_recharge_tip),
                        positiveListener = { dialog, _ ->
                            dialog.dismiss()
                            MyGoldCoinActivity.buildPostcard(
                                "/mine/MyGoldCoinActivity"
                            ).navigation()

                        },
                        cancelListener = { dialog ->
                            dialog.dismiss()
                        }

                    )

                } else {
                    repository.sendGift(userId,
                        gift,
                        type = "f",
                        callBackResult = { giveGift ->
                            if (giveGift != null) {
                                val dialog = GiftDialogFactory.createGiftDialog(gift)
                                if (dialog != null) {
                                    dialog.show(fragmentManager, "")
                                }
                            }
                        })
                }

            }, true))
        }

    }

    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE

    }

    fun observeData(lifecycleOwner: LifecycleOwner) {
        repository.getGiftGroupsLiveData().observe(lifecycleOwner) {
            mGiftBanner?.create(it)

        }
        // The right button's text follows the money value for as long as lifecycleOwner allows.
        observeMoney(lifecycleOwner) {
            binding.buttonRight?.text = it
        }
    }
}
