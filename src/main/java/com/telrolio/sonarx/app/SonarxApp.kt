package com.telrolio.sonarx.app

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.telrolio.base.app.BaseApp
import com.telrolio.base.arouterpath.DronePath
import com.telrolio.sonarx.ui.SonarMainActivity

/**
 * The sonar module's Application hooks; App calls them by reflection (AppConfig.moduleApps).
 */
class SonarxApp : BaseApp() {

    override fun initModuleApp(application: Application) {
        // ARouter finds no generated route classes here, so the sonar screen's route is added by hand.
        ARouter.getInstance().addRouteGroup {
            it[DronePath.SONARX_PATH] = RouteMeta.build(
                RouteType.ACTIVITY, SonarMainActivity::class.java, DronePath.SONARX_PATH, "sonarx", null, -1, Int.MIN_VALUE
            )
        }
    }

    override fun initModuleData(application: Application) {
    }
}
