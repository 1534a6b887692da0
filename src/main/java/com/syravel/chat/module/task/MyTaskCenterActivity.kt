/*
 * Task center screen with two task lists, each in its own RecyclerView fed by
 * MyTaskCenterViewModel LiveData, plus a tab layout whose first tab opens a sign-in dialog. Item
 * taps go through handleTaskClick, which branches on status: 2 finishes the task and reloads, 3
 * does nothing. Any other status opens the sign-in dialog for task "D01", or otherwise closes this
 * screen and posts a tab index on the "mainCurrentTab" bus. Tasks reload on creation, on
 * pull-to-refresh, after finishing a task and on every "awardExists" event.
 */
package com.syravel.chat.module.task

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.common.style.recyclerviewdivier.HorizontalDividerItemDecoration
import com.syravel.chat.databinding.ActivityMyTaskCenterBinding
import com.syravel.chat.model.ui.task.TaskCenterUIModel
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import app.common.ToastHelper
import app.list.binders.TaskCenterItemBinder
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
@Route(path = "/task/MyTaskCenterActivity")
class MyTaskCenterActivity : Hilt_MyTaskCenterActivity() {

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityMyTaskCenterBinding>(this, R.layout.activity_my_task_center, GSYDataBindingComponent())
    }

    @Inject
    @field:Named("taskTabEntityData")
    lateinit var taskTabEntityData: ArrayList<CustomTabEntity>

    private val viewModel: MyTaskCenterViewModel by viewModels()

    /**
     * Both adapters render TaskCenterUIModel with the same binder; they differ only in which
     * LiveData list they receive.
     */
    private val dailyAdapter = BaseBinderAdapter().apply {
        addItemBinder(TaskCenterUIModel::class.java, TaskCenterItemBinder())
    }
    private val growthAdapter = BaseBinderAdapter().apply {
        addItemBinder(TaskCenterUIModel::class.java, TaskCenterItemBinder())
    }

    private fun handleTaskClick(adapter: BaseBinderAdapter, position: Int) {
        // Items at the position that are not TaskCenterUIModel are ignored.
        val itemData = adapter.getItem(position) as? TaskCenterUIModel ?: return
        when (itemData.status) {
            3 -> {
                // no action for this status
            }
            2 -> {
                // complete the task, then reload and show the points
                if (itemData.taskId.isEmpty()) {
                    return
                }
                // In the completion callback, tasks are reloaded and the tapped item's point
                // value, captured before the reload, is shown as a toast.
                viewModel.finishTask(this, itemData.taskId) {
                    viewModel.loadTasks(this)
                    ToastHelper.showToast(itemData.point)
                }
            }
            else -> {
                when (itemData.taskId) {
                    "D01" -> {
                        showSignInDialog()
                    }
                    else -> {
                        // cur is the main-screen tab index to post: targetType 2 gives 1, while 1
                        // or any other value leaves 0.
                        var cur = 0
                        when (itemData.targetType) {
                            1 -> {

                            }
                            2 -> {
                                cur = 1
                            }
                        }
                        // The screen is finished first, and the index is then posted to whichever
                        // observers of "mainCurrentTab" remain.
                        finish()
                        LiveEventBus.get("mainCurrentTab", Int::class.java).post(cur)
                    }
                }
            }
        }
    }

    private fun showSignInDialog() {
        // Nothing is shown while award is null; otherwise signInDays is read at show time.
        // Dismissing the dialog returns the tab layout to tab 1, and signing in asks the view
        // model to check sign-in.
        viewModel.award?.let { award ->
            val days = viewModel.signInDays
            SignInDialogFragment(award, days, dismissListener = object : SignInDialogFragment.DismissListener  {
                override fun onDismiss(dialog: DialogInterface?) {
                    binding.tabLayout.currentTab = 1
                }
            }, signedListener = object : SignInDialogFragment.SignedListener {
                override fun onSignedIn() {
                    viewModel.checkSignIn(this@MyTaskCenterActivity)
                }
            }).run {
                this.show(this@MyTaskCenterActivity.supportFragmentManager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local copy reads the lazy delegate once, which is also where the layout gets
        // inflated.
        val binding = binding
        binding.lifecycleOwner = this
        initTitle(binding.topBar, getString(R.string.text_task_center))
        // Both lists get the same divider, sized by R.dimen.dp24.
        binding.secondRecyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                        .color(0)
                        .size(R.dimen.dp24).build()
        )
        binding.firstRecyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                        .color(0)
                        .size(R.dimen.dp24).build()
        )
        binding.setSecondAdapter(dailyAdapter)
        binding.setFirstAdapter(growthAdapter)
        // A click counts only when the clicked view carries a tag; untagged views are ignored.
        dailyAdapter.setOnItemClickListener { adapter, view, position ->
            if (view.tag != null) {
                handleTaskClick(dailyAdapter, position)
            }
        }
        growthAdapter.setOnItemClickListener { adapter, view, position ->
            if (view.tag != null) {
                handleTaskClick(growthAdapter, position)
            }
        }
        binding.tabLayout.setTabData(taskTabEntityData)
        // Tab 1 is selected before the listener is attached, so this initial selection cannot open
        // the sign-in dialog.
        binding.tabLayout.currentTab = 1
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    // Without an award, a network error is shown, the tab returns to 1 and sign-in
                    // data is reloaded. showSignInDialog is still called and shows a dialog only
                    // if award is set by then.
                    if (viewModel.award == null) {
                        ToastHelper.showToast(getString(R.string.netError))
                        binding.tabLayout.currentTab = 1
                        viewModel.loadSignInData()
                    }
                    showSignInDialog()
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // The refresh indicator closes after 1500 ms whether or not the reload has finished.
            it.finishRefresh(1500)
            viewModel.loadTasks(this)
        }
        viewModel.loadTasks(this)

        // dailyTasks fills growthAdapter (first list), and newComerTasks fills dailyAdapter
        // (second list).
        viewModel.dailyTasks.observe(this) {
            growthAdapter.setList(it)
        }
        viewModel.newComerTasks.observe(this) {
            dailyAdapter.setList(it)
        }
        // Every "awardExists" event reloads tasks, whatever its Boolean value.
        LiveEventBus.get("awardExists", Boolean::class.java).observe(this, Observer {
            viewModel.loadTasks(this)
        })
    }
}
