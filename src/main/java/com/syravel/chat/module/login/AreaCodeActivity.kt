/*
 * Shows a searchable country and region list and returns the chosen entry to its caller as an
 * activity result. buildAreaList reads rows from the injected DAO, adds letter header rows between
 * them and resolves a flag drawable for each row. onCreate hands that list to the adapter and
 * gives the header letters to the side bar. Typing in the search box switches the adapter's data
 * between the full list and a filtered copy with no headers. Tapping a row that is not a header
 * puts its fields into the result intent and finishes.
 */
package com.syravel.chat.module.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.common.db.dao.CountryAreaDao
import com.syravel.chat.common.style.recyclerviewdivier.HorizontalDividerItemDecoration
import com.syravel.chat.model.bean.Area
import com.syravel.chat.ui.adapter.AreaAdapter
import com.syravel.chat.ui.view.WaveSideBarView
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/login/AreaCodeActivity")
class AreaCodeActivity : Hilt_AreaCodeActivity() {

    lateinit var areas: MutableList<Area>
    var adapter: AreaAdapter? = null
    @Inject lateinit var areaDao: CountryAreaDao

    /**
     * Always false here, so buildAreaList passes 1 to getArea and groups rows by the first letter
     * of en.
     */
    private fun isPinyinMode(): Boolean = false

    private fun buildAreaList(): MutableList<Area> {
        val dataArea = areaDao.getArea(if (isPinyinMode()) 2 else 1)
        val areas: MutableList<Area> = ArrayList<Area>()
        // Tracks the current section letter; a header "A" is added before any row, even if no row
        // starts with A.
        var first = "A"
        run {
            val header = Area(first, true)
            areas.add(header)
        }
        dataArea?.forEach {
            val s =
                if (isPinyinMode()) it.pinyin?.get(0).toString() else it.en?.get(0).toString()
            val s1 = s.uppercase(Locale.getDefault())
            val first1 = first.uppercase(Locale.getDefault())
            // A header is added only when the first letter changes, so an unsorted result would
            // give one letter several headers. Albania, Belgium, Brazil become A, Albania, B,
            // Belgium, Brazil. Letters are compared case-insensitively, but the header keeps the
            // row's own case.
            if (s1 != first1) {
                first = s
                areas.add(Area(first, true))
            }
            val area = Area().apply {
                name= it.name
                pinyin= it.pinyin
                tel= it.tel
                locale= it.locale
                en= it.en
            }
            // Null, empty or all-space locales get no flag lookup. Otherwise a locale such as "US"
            // looks up the drawable flag_us. getIdentifier yields 0 when no such drawable exists,
            // and the catch also stores 0.
            if (!TextUtils.isEmpty(it.locale) && !TextUtils.isEmpty(it.locale!!.replace(" ", ""))) {
                val res: Int = try {
                    resources.getIdentifier(
                        "flag_" + it.locale!!.lowercase(Locale.getDefault()),
                        "drawable", packageName
                    )
                } catch (e: Exception) {
                    0
                }
                area.res = res
            }
            areas.add( area)
        }
        return areas
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.area_code_activity)
        val topBar = findViewById<QMUITopBar>(ViewIds.topBar)
        initTitle(topBar, getString(R.string.text_country_region))
        areas = buildAreaList()

        val headers = areas.filter { it.isHeader }.map { it.header }

        adapter = AreaAdapter(areas, intent.getBooleanExtra("showTel", true))
        adapter?.setOnItemClickListener { adapter, view, position ->
            val area = adapter.data[position] as Area
            if (area.isHeader) return@setOnItemClickListener
            val data = Intent()
            data.putExtra(("num"), area.tel)
            data.putExtra(("name"), area.name)
            data.putExtra(("en"), area.en)
            data.putExtra(("haunt"), area.locale)
            data.putExtra(("area"), area)
            // Result code -1 is Activity.RESULT_OK; BindPhoneActivity reads the serialized entry
            // back from the "area" extra.
            setResult(-1, data)
            finish()
        }
        findViewById<RecyclerView>(ViewIds.areaList)!!.adapter = adapter
        findViewById<RecyclerView>(ViewIds.areaList)!!.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#F5F5F5"))
                .size(R.dimen.dp1)
                .build()
        )
        findViewById<WaveSideBarView>(ViewIds.sideBar)!!.run {
            setLetters(headers)
            setOnTouchLetterChangeListener { letter ->
                val position = adapter?.findHeaderPosition(letter) ?: 0
                if (position != -1) {
                    this@AreaCodeActivity.findViewById<RecyclerView>(ViewIds.areaList)!!.scrollToPosition(position)
                    val mLayoutManager =
                        this@AreaCodeActivity.findViewById<RecyclerView>(ViewIds.areaList)!!.layoutManager as LinearLayoutManager?
                    mLayoutManager!!.scrollToPositionWithOffset(position, 0)
                }
            }
        }
        findViewById<ImageView>(ViewIds.clearButton)!!.setOnClickListener {
            findViewById<EditText>(ViewIds.searchInput)!!.setText("") }
        findViewById<EditText>(ViewIds.searchInput)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The adapter's data setter is internal to the adapter library.
            @Suppress("INVISIBLE_SETTER")
            override fun afterTextChanged(s: Editable?) {
                // An empty query shows the full list with headers. Any other text shows
                // getFilteredAreas, which has no headers. The clear button is visible only while
                // there is text.
                GlobalScope.launch(Dispatchers.Main) {
                    adapter?.data = if (TextUtils.isEmpty(findViewById<EditText>(ViewIds.searchInput)!!.text)) areas
                    else getFilteredAreas()
                    adapter?.notifyDataSetChanged()
                    findViewById<ImageView>(ViewIds.clearButton)!!.visibility =
                        if (TextUtils.isEmpty(findViewById<EditText>(ViewIds.searchInput)!!.text)) View.GONE
                        else View.VISIBLE
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<EditText>(ViewIds.searchInput)!!.addTextChangedListener(null)
    }

    private fun getFilteredAreas(): MutableList<Area> {

        val text = findViewById<EditText>(ViewIds.searchInput)!!.text.toString()
        val list = ArrayList<Area>()


        for (area in areas) {
            if(!area.isHeader){
                // Spaces are removed from the query and both sides are lowercased, so " uni ted"
                // matches "United States". Header rows and rows with a null name never match.
                if (area.name?.lowercase(Locale.getDefault())
                        ?.contains(text.replace(" ","").lowercase(Locale.getDefault())) == true
                ) {
                    list.add(area)
                }
            }
        }


        return list
    }

    companion object {
        /**
         * Builds an ARouter postcard for the given route path; BindPhoneActivity navigates with it
         * using request code 30.
         */
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }
}
