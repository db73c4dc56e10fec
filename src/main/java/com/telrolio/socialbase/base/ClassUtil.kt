package com.telrolio.socialbase.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

object ClassUtil {

    /**
     * The view-model class among the type arguments of the page's generic superclass
     * (BaseSocialActivity<VB, VM>, BaseFragment<VB, VM>), searched up the class chain; null when
     * there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VM> getViewModel(obj: Any): Class<VM>? {
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    if (arg is Class<*> && ViewModel::class.java.isAssignableFrom(arg)) {
                        return arg as Class<VM>
                    }
                }
            }
            clazz = clazz.superclass
        }
        return null
    }
}
