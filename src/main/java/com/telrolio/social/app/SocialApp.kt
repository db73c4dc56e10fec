package com.telrolio.social.app

import android.app.Application
import com.telrolio.socialbase.app.BaseSocialApp

/**
 * The social module's Application hooks; App calls them by reflection (AppConfig.moduleApps).
 */
class SocialApp : BaseSocialApp() {

    companion object {
        @JvmStatic
        fun instance(): Application = BaseSocialApp.instance()
    }

    override fun initModuleData(application: Application) {
    }
}
