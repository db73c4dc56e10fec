package com.telrolio.sonarx.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.telrolio.sonarx.R
import com.telrolio.sonarx.base.BaseSonarActivity
import com.telrolio.sonarx.databinding.ActivitySonarMainBinding

/**
 * The activity only hosts SonarXFragment, which is the actual sonar screen.
 */
class SonarMainActivity : BaseSonarActivity<ActivitySonarMainBinding>() {
    val mSonarViewModel by viewModels<SonarXViewModel>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation; after recreation the restored fragment is kept.
        // Using replace instead of add means fl_container only ever holds one SonarXFragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val fragment = SonarXFragment.newInstance()
            replace(R.id.fl_container, fragment)
            commit()
        }
    }
}
