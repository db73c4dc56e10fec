/*
 * Lets the user type a place keyword, runs an AMap POI search limited to a city code, and lists
 * the results, reporting a tapped result or a cancel to the host through OnSearchListener. Text
 * edits are written into a state flow that is sampled every 500 ms, while the keyboard search
 * action calls searchMap directly. searchMap starts a fresh async PoiSearchV2 and records it in
 * currentPoiSearch, so that only the reply of the newest search reaches onPoiSearched. That
 * callback fills the adapter, or shows an empty or error view. The host must call
 * setSearchListener, otherwise picks and cancels go nowhere.
 */
package com.telrolio.social.ui.map

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.telrolio.social.R
import com.telrolio.social.adapter.MapSearchAdapter
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentMapSearchBinding
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class MapSearchFragment : BaseFragment<SocialFragmentMapSearchBinding, NoViewModel>(),
    PoiSearchV2.OnPoiSearchListener {

    private var onSearchListener: OnSearchListener? = null
    fun setSearchListener(listener: OnSearchListener) {
        this.onSearchListener = listener
    }

    /**
     * checkPoi gets the tapped result item, and back is called when the user cancels.
     */
    interface OnSearchListener {
        fun checkPoi(poi: PoiItemV2)
        fun back()
    }


    //搜索的字段
    private val _etMapSearch: MutableStateFlow<String> by lazy {
        // afterTextChanged writes here, and the sampled collector in initCreate reads it; a
        // StateFlow skips a value equal to the current one.
        MutableStateFlow("")
    }

    private val searchAdapter: MapSearchAdapter by lazy {
        MapSearchAdapter()
    }

    private var cityCode = ""

    /**
     * Identifies the newest search. searchMap sets it to null before anything else, so an empty or
     * offline query also discards the reply of a search still in flight.
     */
    private var currentPoiSearch: PoiSearchV2? = null

    companion object {

        @JvmStatic
        fun newInstance(citycode: String) = MapSearchFragment().apply {
            arguments = Bundle().apply {
                putString("city_code", citycode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cityCode = it.getString("city_code") ?: ""
        }

    }

    override fun initCreate() {

        mBinding.tvCancelSearch.clickWithTrigger {
            onSearchListener?.back()

        }

        mBinding.etSearchMap.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                _etMapSearch.value = s?.toString() ?: ""
            }
        })

        lifecycleScope.launch {
            // sample emits at most the latest value per 500 ms. For example, typing "cafe" within
            // 300 ms leads to one search for "cafe". The initial empty value only clears the list.
            _etMapSearch.sample(500).collect {
                searchMap(it)
            }
        }

        // Returning true consumes the search action; any other action is left to the default
        // handling.
        mBinding.etSearchMap.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(mBinding.etSearchMap)
                searchMap(mBinding.etSearchMap.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mBinding.rlvSearch.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rlvSearch.adapter = searchAdapter


        searchAdapter.setOnItemClickListener { adapter, view, position ->

            KeyboardUtils.hideSoftInput(mBinding.etSearchMap)
            // The position indexes straight into the adapter's current data list.
            onSearchListener?.checkPoi(searchAdapter.data.get(position))
        }

        // Clears the text, moves focus onto the cancel view, hides the keyboard and empties the
        // list before telling the host to go back.
        mBinding.tvCancelSearch.clickWithTrigger {
            mBinding.etSearchMap.setText("")
            mBinding.etSearchMap.clearFocus()
            mBinding.tvCancelSearch.isFocusable = true
            mBinding.tvCancelSearch.isFocusableInTouchMode = true
            KeyboardUtils.hideSoftInput(mActivity)
            searchAdapter.setList(mutableListOf())
            onSearchListener?.back()
        }

        // Waits 200 ms, then focuses the field and asks for the soft keyboard.
        lifecycleScope.launch {
            delay(200)
            mBinding.etSearchMap.requestFocus()
            mBinding.etSearchMap.requestFocusFromTouch()
            val imm = ContextCompat.getSystemService(
                requireContext(),
                InputMethodManager::class.java
            )
            imm?.showSoftInput(mBinding.etSearchMap, 0)
        }


    }

    fun searchMap(keyword: String) {
        // The keyword is handed to the adapter even when it is empty, before the early returns.
        searchAdapter.setKeyword(keyword)
        currentPoiSearch = null
        if (keyword.isEmpty()) {
            searchAdapter.setList(mutableListOf())
            return
        }


        //检查网络
        if (NetworkUtils.isConnected().not()) {
            toast(R.string.social_net_not_connected_again_later)
            showErrorView()
            return
        }

        // The query has an empty type and a page size of 10, and no later page is ever requested
        // here.
        val query = PoiSearchV2.Query(keyword, "", cityCode)
        query.pageSize = 10

        // Each search uses its own PoiSearchV2 reporting to this fragment; only the reply of the
        // latest search is applied.
        val poiSearch = PoiSearchV2(requireContext(), query)
        currentPoiSearch = poiSearch
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, code: Int) {
                // The reference check drops replies from searches that a later searchMap call has
                // replaced.
                if (currentPoiSearch === poiSearch) this@MapSearchFragment.onPoiSearched(result, code)
            }

            override fun onPoiItemSearched(poiItem: PoiItemV2, code: Int) {
            }
        })
        poiSearch.searchPOIAsyn()

    }

    override fun onPoiSearched(result: PoiResultV2?, code: Int) {
        // Any code other than success goes to the error view. On success, the whole result is
        // logged as JSON.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            val json = GsonUtils.toJson(result)
            LogUtils.dTag("wu", json)

            if (result != null && result.query != null) {
                val pois = result.pois
                searchAdapter.setList(pois)
                // The empty layout is set after the list, so a zero-item reply shows it.
                searchAdapter.setEmptyView(R.layout.social_map_search_empty)

            } else {
                searchAdapter.setEmptyView(R.layout.social_map_search_empty)
            }
        } else {
            showErrorView()
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItemV2, code: Int) {

    }


    /**
     * Builds the empty layout by hand, choosing the icon and message from connectivity at this
     * moment. It also shows a refresh button that reruns searchMap with the field's current text.
     */
    private fun showErrorView() {
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.social_map_search_empty, null, false)

        val iv_err = inflate.findViewById<ImageView>(R.id.iv_err)

        iv_err.setImageResource(
            if (NetworkUtils.isConnected()) {
                com.telrolio.socialbase.R.drawable.sbase_ic_layout_error
            } else {
                R.drawable.social_net_error
            }
        )

        val tv_text_tip = inflate.findViewById<TextView>(R.id.tv_text_tip)
        tv_text_tip.text = if (NetworkUtils.isConnected()) {
            getString(com.telrolio.socialbase.R.string.sbase_load_failed_try_again)
        } else {
            getString(R.string.social_no_network_yet)
        }

        val tv_refresh = inflate.findViewById<TextView>(R.id.tv_refresh)
        tv_refresh.isVisible = true

        inflate.findViewById<TextView>(R.id.tv_refresh).clickWithTrigger {
            searchMap(mBinding.etSearchMap.text.toString())
        }
        searchAdapter.setEmptyView(inflate)
    }
}
