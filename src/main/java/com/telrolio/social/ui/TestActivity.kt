/*
 * Debug screen whose buttons open other screens, a routed page, a message dialog and an app-store
 * page, and try out the base activity's load, error and complete states. The load and error
 * buttons show their state, then return to the complete state five seconds later from a launched
 * coroutine. A spinner pairs two string arrays by index, and picking any entry after the first
 * switches the shared Retrofit base URL. A final button looks up a point-tag image by key, shows
 * it and logs the resolved id.
 */
package com.telrolio.social.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.telrolio.base.utils.PointTagsUtils
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.social.MainActivity
import com.telrolio.social.R
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityTestBinding
import com.telrolio.social.ui.map.PointTestActivity
import com.telrolio.social.ui.startup.ProtocolActivity
import com.telrolio.social.ui.weather.WeatherActivity
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.widget.dialog.MessageDialog
import kotlinx.coroutines.delay

class TestActivity : BaseActivity<SocialActivityTestBinding, NoViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBar("test")


        mBinding.apply {
            btnLayoutStatus.clickWithTrigger {
                // The trailing lambda is empty, so the error view shown here has no retry
                // behaviour.
                showErrorView(getString(R.string.social_update)) {

                }
            }
            btnMain.clickWithTrigger {
                startActivity(MainActivity::class.java)
            }
            btnXieyi.clickWithTrigger {
                startActivity(ProtocolActivity::class.java)
            }
            btnWeather.clickWithTrigger {
                startActivity(WeatherActivity::class.java)
            }
            btnCatchX.clickWithTrigger {
                ARouter.getInstance().build("/catchx/index").navigation()
            }
            btnDialog.clickWithTrigger {
                MessageDialog.Builder(this@TestActivity)
                    .setMessage("HHHH")
                    .show()
            }
            btnLoadview.clickWithTrigger {
                // The state is restored only by the delayed block below, so the load view stays up
                // for the full five seconds.
                showLoadView()
                launch({
                    delay(5000)
                    showCompleteView()
                })
            }

            btnErrorview.clickWithTrigger {
                showErrorView()
                launch({
                    delay(5000)
                    showCompleteView()
                })
            }

            btnPoint.clickWithTrigger {
                startActivity(PointTestActivity::class.java)
            }

            btnStore.clickWithTrigger {
                // Asks one fixed store app to open the detail page of another fixed package.
                launchAppDetail(this@TestActivity,"com.tencent.mm", "com.xiaomi.market");

            }
        }

        // Display names for the spinner; entry i here must line up with entry i of the address
        // array read below.
        var strList = resources.getStringArray(com.telrolio.base.R.array.addressName)
        mBinding.spinner.adapter =
            ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,strList)
        var strUrl = resources.getStringArray(com.telrolio.base.R.array.address)
        mBinding.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // the first entry is a placeholder and keeps the current base URL
                if (position == 0){
                    return
                }
                // Uses the spinner position directly as the index into the address array, so the
                // two arrays need the same order and length.
                RetrofitManager.getInstance().config().setBaseUrl(strUrl[position])
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        mBinding.btnLaunch.clickWithTrigger {
            // The same key is resolved again on the next line only for logging.
            mBinding.ivV.setImageResource(PointTagsUtils.getPointTagsResId(this,"point_tag_id_1"))
            LogUtils.dTag("tester","tags -- "+PointTagsUtils.getPointTagsResId(this,"point_tag_id_1"))
        }





    }
    /**
     * Builds a market details URI for appPkg and pins the intent to marketPkg so only that store
     * handles it.
     */
    fun launchAppDetail(context: Context, appPkg: String, marketPkg: String) {
        try {

            val uri: Uri =
                Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(marketPkg)
            // Needed when the context is not an Activity; harmless when it is.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
