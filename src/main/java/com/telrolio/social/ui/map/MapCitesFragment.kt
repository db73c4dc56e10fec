/*
 * Lets the user pick a city from a two-level list: provinces parsed from a bundled JSON asset,
 * then the districts of the tapped province, with a header row above the provinces for the current
 * city. Every outcome goes out through OnMapListener: city() on a pick, back() from the province
 * level, and getLocation() when a location fix arrives. Province taps and the back button slide
 * the two RecyclerViews sideways together, and the list that leaves is hidden once its slide ends.
 * When no city name is known, a header tap first checks the location service, then the
 * permissions, and then asks AMap for a single fix whose city fills the header.
 */
package com.telrolio.social.ui.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.telrolio.social.R
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.bean.MapDistrict
import com.telrolio.social.bean.MapProvince
import com.telrolio.social.databinding.SocialFragmentMapCitesBinding
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog

/**
 *select city
 */
class MapCitesFragment:BaseFragment<SocialFragmentMapCitesBinding, NoViewModel>() {

    /**
     * Both adapters are created lazily on first use in initCreate and then kept for the fragment's
     * life.
     */
    private val mProvinceAdapter by lazy { ProvinceAdapter() }
    private val mCitiesAdapter by lazy { CitiesAdapter() }

    /**
     * Every event is sent with a safe call, so if no listener has been set, taps and location
     * results are dropped silently.
     */
    private var onMapListener: OnMapListener? = null
    /**
     * Kept so the location callback can rewrite the header text later; it stays null if reading or
     * parsing the asset throws before the header is inflated.
     */
    private var headView : View? = null
    fun setSearchListener(listener: OnMapListener){
        onMapListener = listener
    }

    /**
     * An empty name means the current city is unknown, which decides how the header row behaves; a
     * successful location fix overwrites both fields.
     */
    private var nowCityname = ""
    private var nowCitycode = ""

    companion object {
        @JvmStatic
        fun newInstance(cityname:String, citycode:String): MapCitesFragment {
            val fragment = MapCitesFragment()
            val bundle = Bundle()
            // The keys "city" and "city_code" must match the ones read back in onCreate.
            bundle.putString("city",cityname)
            bundle.putString("city_code",citycode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or missing keys leave both fields as empty strings.
        arguments?.run {
            nowCityname = getString("city")?:""
            nowCitycode = getString("city_code")?:""
        }
    }
    override fun initCreate() {

        mBinding.ivBack.clickWithTrigger {
            // A visible province list means the user is at the top level, so back leaves the
            // screen; otherwise it returns from the district list to the provinces.
            if (mBinding.rlvProvinces.visibility == View.VISIBLE){
                onMapListener?.back()
            }else{
                // This reverses the province-tap slide: with V pixels from this dimension,
                // provinces move from -V to 0 while districts move from 0 to +V.
                val value = requireContext().resources.getDimension(com.telrolio.socialbase.R.dimen.dp_300)
                mBinding.tvTitle.text = getString(R.string.social_map_select_map)
                // Provinces are made visible before the slide so they can be seen coming in, while
                // districts are hidden only after theirs ends.
                mBinding.rlvProvinces.visibility =View.VISIBLE

                val objectAnimator1 = ObjectAnimator.ofFloat(mBinding.rlvProvinces,"translationX",-value, 0F)
                val objectAnimator2 = ObjectAnimator.ofFloat(mBinding.rlvCities,"translationX",0F, value)
                val set = AnimatorSet()
                set.playTogether(objectAnimator1, objectAnimator2)
                set.addListener(object :Animator.AnimatorListener{
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        mBinding.rlvCities.visibility =View.GONE
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })
                set.start()
            }
        }
        //province
        mBinding.rlvProvinces.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rlvProvinces.adapter = mProvinceAdapter
        // The tapped province titles the screen, and its districts are loaded before the slide
        // starts, so the district list is already filled when it appears.
        mProvinceAdapter.setOnItemClickListener { adapter, view, position ->
            mBinding.tvTitle.text = mProvinceAdapter.data[position].name
            mCitiesAdapter.setList(mProvinceAdapter.data[position].districts)

            //anim
            val value = requireContext().resources.getDimension(com.telrolio.socialbase.R.dimen.dp_300)
            val objectAnimator1 = ObjectAnimator.
                ofFloat(mBinding.rlvProvinces,"translationX",0F, -value)
            // Districts must be visible before they slide in from +V to 0, while provinces leave
            // from 0 to -V and are hidden at the end.
            mBinding.rlvCities.visibility =View.VISIBLE
            val objectAnimator2 = ObjectAnimator.ofFloat(mBinding.rlvCities,"translationX",value, 0F)
            val set = AnimatorSet()
            set.playTogether(objectAnimator1, objectAnimator2)
            set.addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    mBinding.rlvProvinces.visibility =View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            set.start()

        }
        //city
        mBinding.rlvCities.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rlvCities.adapter = mCitiesAdapter
        // A district tap only reports its name and citycode; the fragment does not close or change
        // its own state.
        mCitiesAdapter.setOnItemClickListener { adapter, view, position ->
            onMapListener?.city(mCitiesAdapter.data[position].name,mCitiesAdapter.data[position].citycode)
        }
        // Any failure in reading, parsing or inflating is only printed, which leaves the province
        // list empty and adds no header row.
        try {
            val readAssets2String = ResourceUtils.readAssets2String("map_city.json")
            //读取json文件
            val list = Gson().fromJson<List<MapProvince>>(readAssets2String, object : TypeToken<List<MapProvince?>?>() {}.type)
            mProvinceAdapter.setList(list)
            headView =LayoutInflater.from(requireContext())
                .inflate(com.telrolio.social.R.layout.social_item_map_city_title,null,false)
            // The header row sits above the first province.
            mProvinceAdapter.addHeaderView(headView!!)

            // With no known city, the header shows a cannot-locate message, and a tap starts the
            // location steps.
            if (nowCityname.isEmpty()){
                headView?.findViewById<TextView>(R.id.tv_city)?.text =
                    getString(R.string.social_map_cant_get_myLocation)
                headView?.clickWithTrigger{
                    // nowCityname is checked at click time, so after a successful fix has set it,
                    // the same header tap reports that city instead of locating again.
                    if (nowCityname.isEmpty()) showMyLocation() else onMapListener?.city(nowCityname,nowCitycode)
                }
            }else{
                headView?.findViewById<TextView>(R.id.tv_city)?.text =nowCityname
                headView?.clickWithTrigger {
                    onMapListener?.city(nowCityname,nowCitycode)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both adapters bind only the item name into tv_city of the same row layout.
     */
    private class ProvinceAdapter :BaseQuickAdapter<MapProvince,BaseViewHolder>(R.layout.social_item_map_city){
        override fun convert(holder: BaseViewHolder, item: MapProvince) {
            holder.setText(R.id.tv_city,item.name)
        }

    }

    private class CitiesAdapter :BaseQuickAdapter<MapDistrict,BaseViewHolder>(R.layout.social_item_map_city){
        override fun convert(holder: BaseViewHolder, item: MapDistrict) {
            holder.setText(R.id.tv_city,item.name)
        }

    }
    //location
    private var mLocationClient: AMapLocationClient? = null

    /**
     * Three gates run in order: the location service must be on, the permissions must not be
     * permanently denied, and then they are requested; each of the first two shows a dialog and
     * returns.
     */
    private fun showMyLocation(){
        //检查GPS是否开启
        if (!MapUtils.isLocServiceEnable(requireContext())) {
            //跳转GPS设置界面
            MessageDialog.Builder(requireContext())
                .setTitle(R.string.social_map_open_gps)
                .setMessage(R.string.social_map_open_location_service)
                .setConfirm(R.string.social_go_setting)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        val locationIntent =
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        // Request code 1025 is matched in onActivityResult, which resumes locating
                        // when the user comes back from the system location settings.
                        startActivityForResult(locationIntent, 1025)
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }
                })
                .show()
            return
        }
        //检查权限
        if (XXPermissions.isPermanentDenied(
                requireActivity(), Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        ) {
            MessageDialog.Builder(requireContext())
                .setMessage(R.string.social_startup_need_location_permission)
                .setConfirm(R.string.social_go_setting)
                .setListener(object :MessageDialog.OnListener{
                    override fun onConfirm(dialog: BaseDialog) {
                        XXPermissions.startPermissionActivity(
                            this@MapCitesFragment, Permission.ACCESS_COARSE_LOCATION,
                            Permission.ACCESS_FINE_LOCATION
                        )
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }

                })
                .show()
            return
        }
        //请求权限
        XXPermissions.with(this)
            .permission(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Locating starts only when both permissions are granted; a partial grant does
                    // nothing here.
                    if (all) {
                        //location
                        initLocation()
                    }
                }

                // Any denial, permanent or not, shows the same dialog pointing to the permission
                // settings.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    MessageDialog.Builder(requireContext())
                        .setMessage(R.string.social_startup_need_location_permission)
                        .setConfirm(R.string.social_go_setting)
                        .setListener(object :MessageDialog.OnListener{
                            override fun onConfirm(dialog: BaseDialog) {
                                XXPermissions.startPermissionActivity(
                                    this@MapCitesFragment, Permission.ACCESS_COARSE_LOCATION,
                                    Permission.ACCESS_FINE_LOCATION
                                )
                            }

                            override fun onCancel(dialog: BaseDialog) {
                            }

                        })
                        .show()
                }

            })
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The user may return from settings without enabling the service, so it is checked again,
        // and locating starts only if both permissions are already granted; no new request is made
        // here.
        if (requestCode == 1025) {
            //用来判断服务是否真的开启
            if (MapUtils.isLocServiceEnable(requireContext())) {
                if (XXPermissions.isGranted(
                        requireContext(),
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    initLocation()
                }
            }
        }
    }

    /**
     * Any earlier client is destroyed first, so repeated header taps keep at most one client
     * alive; the listener is attached before locating starts.
     */
    private fun initLocation() {
        mLocationClient?.onDestroy()
        mLocationClient = AMapLocationClient(requireContext())
        //设置定位回调监听
        mLocationClient!!.setLocationListener(mLocationListener)
        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        mLocationClient!!.setLocationOption(mLocationOption)
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true)
        //设置是否只定位一次
        mLocationOption.isOnceLocation = true
        //启动定位
        mLocationClient!!.startLocation()
    }

    /**
     * Releases the location client so that no callback reaches this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }

    /**
     * The client is stopped on every result, whether it succeeds or fails; errorCode 0 marks
     * success.
     */
    val mLocationListener = AMapLocationListener { location ->
        if (null != mLocationClient) mLocationClient!!.stopLocation()
        if (location.errorCode == 0) {
            // Updating these fields makes the next header tap report this city through city().
            nowCitycode = location.cityCode
            nowCityname = location.city
            // The header shows the found city; a tap on it now chooses that city.
            headView?.findViewById<TextView>(R.id.tv_city)?.text = nowCityname
            // getLocation only reports the fix to the host; a selection still needs a tap, which
            // calls city().
            onMapListener?.getLocation(nowCityname,nowCitycode)
            Log.d("wu",": "+nowCityname)
        } else { //显示错误信息
            Log.e(
                "AmapError", "location Error, ErrCode:"
                        + location.errorCode + ", errInfo:"
                        + location.errorInfo
            )
        }
    }

    /**
     * Implemented by the host: city() is a user selection, back() asks to leave this screen, and
     * getLocation() delivers a located city without selecting it.
     */
    interface OnMapListener{
        fun getLocation(name: String,citycode: String)

        fun city(name: String,citycode: String)
        fun back()
    }
}
