package com.telrolio.social.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.net.itplus.base.IViewModelAction
import com.net.itplus.base.event.BaseActionEvent
import com.telrolio.base.manager.UserManager
import com.telrolio.social.ui.login.LOGGED_CODE
import com.telrolio.social.ui.login.LoginActivity
import com.telrolio.socialbase.R
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.base.ClassUtil
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.ApiResult
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.LoadingDialog
import com.telrolio.socialbase.widget.view.TitleView

/**
 * The social app's fragments: the binding and view model of the page's generic types, a title
 * bar on demand, a loading dialog, and the view models' failures. initCreate sets the page up
 * once its view exists; the page keeps that view, and is set up once, when it comes back from the
 * back stack.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mBinding: VB
    lateinit var mViewModel: VM
    lateinit var mActivity: AppCompatActivity
    private lateinit var rootView: LinearLayout
    private var titleView: TitleView? = null
    private var mLoadingDialog: BaseDialog? = null
    private var setUp = false

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (::rootView.isInitialized) return rootView
        mBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        titleView = null
        // The page under an optional title bar; the holder takes the page's place in the container.
        val pageParams = mBinding.root.layoutParams
        rootView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            if (pageParams != null) layoutParams = pageParams
        }
        rootView.addView(mBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (setUp) return
        setUp = true
        ClassUtil.getViewModel<VM>(this)?.let { clazz ->
            mViewModel = ViewModelProvider(this).get(clazz)
            observeEvent(mViewModel)
        }
        initCreate()
    }

    abstract fun initCreate()

    /**
     * Passes the failures of [viewModel] (an IViewModelAction) to loadFailure while the fragment
     * lives (the page is set up once).
     */
    fun observeEvent(viewModel: ViewModel) {
        if (viewModel is IViewModelAction) {
            viewModel.actionLiveData.observe(this) {
                if (it != null && it.action == BaseActionEvent.LOAD_FAILURE) {
                    loadFailure(it.actionType, it.code, it.message)
                }
            }
        }
    }

    open fun loadFailure(actionType: String, code: Int, message: String?) {
        Log.e("wu", "${this} loadFailure: actionType->$actionType code->$code message->$message")
        hideLoadingDialog()
        if (!message.isNullOrEmpty() && isAdded) {
            toast(message)
        }
        if (code == ApiResult.UNAUTHORIZED && isAdded) {
            accountUnauthorized()
        }
    }

    /**
     * The server no longer takes the user's token: the user is logged out and sent to login.
     */
    open fun accountUnauthorized() {
        UserManager.userLogout()
        userLogged(false)
        goLogin()
    }

    fun setTitleBar(title: String, block: (ImageView) -> Unit = {}) {
        if (titleView == null) {
            titleView = TitleView(requireContext())
            rootView.addView(titleView, 0)
        }
        titleView?.setTitle(title)
        titleView?.setLeftImg(R.drawable.sbase_ic_back, block)
    }

    open fun showLoadingDialog() {
        if (!isAdded || mActivity.isFinishing || mActivity.isDestroyed) return
        val dialog = mLoadingDialog ?: LoadingDialog.Builder(mActivity).create().also { mLoadingDialog = it }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    open fun hideLoadingDialog() {
        mLoadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Opens the login screen; when it closes, userLogged tells whether the user logged in.
     */
    open fun goLogin() {
        LoginActivity.start(this)
    }

    open fun userLogged(isLogin: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGGED_CODE) {
            userLogged(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onDestroyView() {
        hideLoadingDialog()
        super.onDestroyView()
    }
}
