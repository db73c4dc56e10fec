package com.telrolio.social.app

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.telrolio.base.arouterpath.SocialPath
import com.telrolio.social.MainActivity
import com.telrolio.social.ui.startup.ProtocolActivity
import com.telrolio.socialbase.app.BaseSocialApp

/**
 * The social module's Application hooks; App calls them by reflection (AppConfig.moduleApps).
 */
class SocialApp : BaseSocialApp() {

    companion object {
        @JvmStatic
        fun instance(): Application = BaseSocialApp.instance()
    }

    override fun initModuleApp(application: Application) {
        super.initModuleApp(application)
        // ARouter finds routes by scanning dex files, which this build has none of: the module's
        // pages are added here
        ARouter.getInstance().addRouteGroup { routes ->
            routes[SocialPath.AGREEMENT_PATH] = RouteMeta.build(
                RouteType.ACTIVITY, ProtocolActivity::class.java, SocialPath.AGREEMENT_PATH, "social", null, -1, Int.MIN_VALUE
            )
            routes[SocialPath.HOME_PATH] = RouteMeta.build(
                RouteType.ACTIVITY, MainActivity::class.java, SocialPath.HOME_PATH, "social", null, -1, Int.MIN_VALUE
            )
        }
    }

    override fun initModuleData(application: Application) {
    }
}
