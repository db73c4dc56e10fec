/*
 * Abstract application base that stores the Application handed to initModuleApp in a static field,
 * reachable from Kotlin and Java through instance().
 */
package com.telrolio.socialbase.app

import android.app.Application

import com.telrolio.base.app.BaseApp

abstract class BaseSocialApp : BaseApp() {

    companion object{

        private lateinit var instance: Application

        /**
         * Throws UninitializedPropertyAccessException if called before initModuleApp has assigned
         * the field.
         */
        @JvmStatic
        fun instance() = instance
    }

    override fun initModuleApp(application: Application) {
        instance = application
    }
}
