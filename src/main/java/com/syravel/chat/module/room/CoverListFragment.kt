/*
 * Shows covers in a two-column grid and sends the URL of the tapped cover back to the hosting
 * activity as its result. The covers arrive as a JSON string extra named list on the activity's
 * intent. onViewCreated parses that string, wraps each URL in a CoverUIModel and appends the
 * models to the view model's list data. initAdapter registers the binder for those models and
 * handles a tap by setting RESULT_OK with a url extra, then finishing the activity.
 */
package com.syravel.chat.module.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentCoverListBinding
import com.syravel.chat.common.style.recyclerviewdivier.GridSpacingItemDecoration
import com.syravel.chat.model.bean.Cover
import com.syravel.chat.model.ui.live.CoverUIModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds
import app.list.binders.CoverBinder
import app.net.paging.JsonUtils

/**
 * 展示封面列表
 */
@AndroidEntryPoint
@Route(path = "/live/CoverListFragment")
class CoverListFragment : Hilt_CoverListFragment<FragmentCoverListBinding, CoverViewModel>() {

    companion object {
        /**
         * Only builds the postcard. The caller must call navigation() to get the fragment
         * instance.
         */
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance()
                    .build(uri)
        }
    }

    override fun initAdapter(binderAdapter: BaseBinderAdapter) {
        binderAdapter.addItemBinder(CoverUIModel::class.java, CoverBinder())
        binderAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // The safe cast gives null for an item of another type, so the url extra may be null.
            val item = adapter.data[position] as? CoverUIModel
            intent.putExtra("url", item?.url)
            // The caller reads the chosen cover from the url extra of this result intent.
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    override val recyclerView: RecyclerView?
        get() {
            // Sets a two-column grid layout before the view is returned. The !! calls throw
            // NullPointerException when the fragment has no view yet.
            view?.findViewById<RecyclerView?>(ViewIds.recyclerView)!!.layoutManager = GridLayoutManager(activity, 2)
            view?.findViewById<RecyclerView?>(ViewIds.recyclerView)!!.addItemDecoration(GridSpacingItemDecoration(2, 10, 10, false))
            return view?.findViewById(ViewIds.recyclerView)
        }

    override val refreshLayout: SmartRefreshLayout?
        get() = view?.findViewById(ViewIds.refreshLayout)

    override fun getLayoutId(): Int {
        return R.layout.fragment_cover_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list value is read only once. If it is null, the covers parsed below are silently
        // dropped at addAll.
        val value = baseViewModel!!.listLiveData.value
        var list =
                activity?.intent?.getStringExtra("list")
                        ?.let {
                            JsonUtils.parseList(
                                    it,
                                    Cover::class.java
                            )
                        }
        // Stays empty when the list extra is missing or parses to null, so in that case nothing is
        // appended.
        val temp = mutableListOf<CoverUIModel>()
        list?.let {
            it.forEach {
                val coverUIModel = CoverUIModel()
                coverUIModel.url = it.url
                temp.add(coverUIModel)
            }
        }
         // Changes the existing list in place. No new value is set on listLiveData here.
         value?.addAll(temp)

    }

    override fun getViewModelClass() = CoverViewModel::class.java

}
