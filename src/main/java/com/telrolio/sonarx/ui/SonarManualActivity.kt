/*
 * Shows the user manual PDF bundled in the app's assets, opened at its first page with annotations
 * and the scroll handle turned off; the back button finishes the activity.
 */
package com.telrolio.sonarx.ui

import android.os.Bundle
import com.telrolio.sonarx.base.BaseSonarActivity
import com.telrolio.sonarx.databinding.ActivitySonarManualBinding

class SonarManualActivity : BaseSonarActivity<ActivitySonarManualBinding>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // Any exception while setting up the asset load is printed and dropped, so the activity
        // stays open.
        try {
            mBinding.pdfView.fromAsset("CatchX_Sonar_User_Manual.pdf")
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .onLoad { }
                .scrollHandle(null)
                .load()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
