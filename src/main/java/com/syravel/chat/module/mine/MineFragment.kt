/*
 * Shows the "mine" page as a list whose rows come from the injected mineData and whose header is a
 * separately inflated layout. The header is bound to the global user observable, the shared
 * ProfileClickHandler and CountViewModel. onViewCreated builds the adapter, attaches the header
 * and the data, and sets up a debounced copy of the user id. It then asks the view model to save
 * its counts and observes user changes, cloning each non-null user into
 * appGlobalModel.userObservable so the header bindings show the latest values.
 */
package com.syravel.chat.module.mine

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentMineBinding
import com.syravel.chat.databinding.LayoutMineHeaderBinding
import com.syravel.chat.model.AppGlobalModel
import com.syravel.chat.model.conversion.UserConversion
import com.syravel.chat.model.ui.mine.MineUIModel
import com.syravel.chat.ui.adapter.MineAdapter
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import dagger.hilt.android.AndroidEntryPoint
import app.user.UserManager
import app.user.observeUser
import app.common.AppUtils
import app.common.ToastHelper
import app.ui.autoClearedValue
import app.callback.ProfileClickHandler
import app.util.click.ClickDebounceUtils
import io.common.widget.roundview.RTextView
import javax.inject.Inject

/**
 * 我的
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {

    /**
     * Supplied by Hilt and handed to the adapter as its data in onViewCreated.
     */
    @Inject
    lateinit var mineData: ArrayList<MineUIModel>
    /**
     * Stays null when the fragment has no context at view creation, in which case every adapter?.
     * call below is skipped.
     */
    private var adapter: MineAdapter? = null
    val helper = ProfileClickHandler()
    private var headerBinding: LayoutMineHeaderBinding? by autoClearedValue()
    private val viewModel by viewModels<CountViewModel>()
    @Inject
    lateinit var appGlobalModel: AppGlobalModel

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Only runs while a context is available; saveUiModel receives that context.
     */
    private fun refreshCount() {
        context?.let { ctx ->
            viewModel.saveUiModel(ctx)
        }
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = context?.let { MineAdapter(it) }
        // Inflated with no parent and attachToRoot false, so the adapter decides its placement
        // when it is added as a header.
        val header = layoutInflater.inflate(R.layout.layout_mine_header, null, false)
        // Binds with GSYDataBindingComponent so that component's binding adapters apply to the
        // header layout.
        headerBinding = DataBindingUtil.bind(header, GSYDataBindingComponent())
        headerBinding?.apply {
            // Gives the binding this fragment as its lifecycle owner, so lifecycle-aware values
            // read by the layout follow it.
            lifecycleOwner = this@MineFragment
            user = appGlobalModel.userObservable
            clickHandler = helper
            countViewModel = viewModel
        }
        adapter?.addHeaderView(header)
        adapter?.data = mineData
        binding.adapter = adapter
        headerBinding?.userIdText?.let { idText ->
            val copyUserId: (RTextView) -> Unit = copy@{
                // With no user id, a click copies nothing and shows no toast.
                if (UserManager.userId.isEmpty()) return@copy
                AppUtils.copyToClipboard(view.context, UserManager.userId)
                ToastHelper.showToast(view.context.getString(R.string.text_copy_id))
            }
            try {
                // Clicks within 1000 ms of the last are dropped; if applyDebouncing throws, the
                // error is printed and the id text is left without a listener while setup goes on.
                ClickDebounceUtils.applyDebouncing(idText, 1000L) { clicked -> copyUserId(clicked as RTextView) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        refreshCount()
        // Tied to the view lifecycle; a null user is ignored, so the header keeps its previous
        // values.
        observeUser(viewLifecycleOwner) {
            it?.let { user->
                UserConversion.cloneDataFromUser(user, appGlobalModel.userObservable)
            }
        }
    }


}
