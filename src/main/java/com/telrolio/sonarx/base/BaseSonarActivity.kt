/*
 * Lets a subclass name its binding only as the type argument. onCreate passes the runtime class to
 * inflateBinding, which climbs the superclass chain to the first parameterized superclass that has
 * a ViewBinding class among its type arguments, then calls that class's static inflate by
 * reflection. The activity calls inflate(LayoutInflater); BaseSonarFragment passes container and
 * false to the three-argument inflate. A class with no such argument anywhere up its chain gets
 * IllegalStateException.
 */
package com.telrolio.sonarx.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Sonar activity base: inflates the binding named by the type argument and shows it.
 */
open class BaseSonarActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // javaClass is the concrete subclass, whose generic superclass carries the binding class.
        mBinding = inflateBinding(javaClass, layoutInflater)
        setContentView(mBinding.root)
    }
}

/**
 * Calls the static inflate(LayoutInflater) of the binding class that [clazz] (or a superclass)
 * gives as its type argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(clazz: Class<*>, inflater: LayoutInflater, vararg more: Any?): VB {
    var type: Class<*>? = clazz
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            // Only a concrete Class counts; a type variable left open by an intermediate generic
            // base is skipped, and the search moves up.
            val arg = generic.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
            if (arg != null) {
                val bindingClass = arg as Class<*>
                // An empty more picks inflate(LayoutInflater); otherwise more must hold exactly a
                // ViewGroup or null and a Boolean.
                return if (more.isEmpty()) {
                    bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
                } else {
                    bindingClass.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, *more) as VB
                }
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("no binding type argument on $clazz")
}
