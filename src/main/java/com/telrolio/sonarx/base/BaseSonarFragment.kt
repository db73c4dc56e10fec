/*
 * onCreateView inflates the binding named by the subclass's type argument through inflateBinding,
 * passing the container and false. onViewCreated then calls initCreate, by which time mBinding is
 * set and the view exists. startActivity(Class) starts an activity with a plain explicit intent.
 */
package com.telrolio.sonarx.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Sonar fragment base: inflates the binding named by the type argument; initCreate runs once the
 * view exists.
 */
abstract class BaseSonarFragment<VB : ViewBinding> : Fragment() {

    lateinit var mBinding: VB

    abstract fun initCreate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // false leaves attaching to the fragment manager, which adds the returned root itself.
        mBinding = inflateBinding(javaClass, inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCreate()
    }

    fun startActivity(clazz: Class<out Activity>) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        startActivity(Intent(requireContext(), clazz))
    }
}
