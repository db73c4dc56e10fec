package com.telrolio.sonarx.app

import android.app.Application
import com.telrolio.base.app.BaseApp

/**
 * The sonar module's Application hooks; App calls them by reflection (AppConfig.moduleApps).
 */
class SonarxApp : BaseApp() {

    override fun initModuleApp(application: Application) {
    }

    override fun initModuleData(application: Application) {
    }
}
