/*
 * Generic activity base that inflates the ViewBinding named by the subclass's V type argument,
 * nests its root inside a shared root container, and then creates the matching ViewModel. The
 * container also holds lazily inflated loading and error stubs and an optional title bar, and
 * showLoadView, showErrorView and showCompleteView switch visibility between them and the binding
 * root. Result callbacks are keyed by random request codes in a SparseArray and dropped once
 * delivered. A touch outside the focused EditText hides the soft keyboard, which is also hidden
 * before finishing or launching through startActivityForResult, and the font scale is pinned to 1.
 */
package com.telrolio.socialbase.base

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.ViewBindingUtil
import com.net.itplus.base.IViewModelAction
import com.telrolio.socialbase.R
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.manage.ActivityLifeCycleObserver
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.LoadingDialog
import com.telrolio.socialbase.widget.view.TitleView

import java.util.Random

import kotlin.math.pow

open class BaseSocialActivity<V : ViewBinding, VM : BaseViewModel> : AppCompatActivity(), ILayoutAction {

    lateinit var mBinding: V
    /**
     * Assigned only when ClassUtil.getViewModel returns a class; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    /**
     * The binding root, whose visibility is swapped against the loading and error views.
     */
    private lateinit var layoutView: View
    /**
     * Null until first needed; the ViewStub is inflated once and the inflated view is reused after
     * that.
     */
    private var loadingView: View? = null
    private var errorView: View? = null
    private var titleView: TitleView? = null
    private lateinit var rootView: LinearLayout   // 最顶部的容器
    /**
     * Maps request codes to the callbacks passed to startActivityForResult; an entry leaves the
     * map when onActivityResult delivers it.
     */
    private val mActivityCallbacks: SparseArray<OnActivityCallback> by lazy { SparseArray(1) }
    /**
     * Built on first use, so an activity that never shows the dialog never creates it.
     */
    private val mLoadingDialog: BaseDialog by lazy { LoadingDialog.Builder(this).create() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(ActivityLifeCycleObserver(this))
        // Resolves the binding class from the concrete subclass's generic V argument and inflates
        // it.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        layoutView = mBinding.root
        rootView = LayoutInflater.from(this).inflate(R.layout.sbase_root_container, null, false) as LinearLayout
        // The host container is a RelativeLayout, so the binding root gets RelativeLayout params
        // that fill it.
        mBinding.root.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rootView.findViewById<RelativeLayout>(R.id.container).addView(mBinding.root)
        setContentView(rootView)
        // The ViewModel exists only after this line, so subclasses must read mViewModel after
        // super.onCreate returns.
        initViewModel()
    }

    private fun initViewModel() {
        // 获取 viewModel 对应的类对象，并创建 viewModel
        ClassUtil.getViewModel<VM>(this)?.let { clazz ->
            mViewModel = ViewModelProvider(this).get(clazz)
            observeEvent(mViewModel)
        }
    }


    private fun observeEvent(viewModel: ViewModel) {
        // Only ViewModels implementing IViewModelAction are observed; any others get no event
        // handling here.
        if (viewModel is IViewModelAction) {
            viewModel.actionLiveData.observe(this) {
                if (it != null) {
                    // Action values other than 3 are ignored.
                    when (it.action) {
                        // 3：加载失败
                        3 -> loadFailure(it.actionType, it.code, it.message)
                    }
                }
            }
        }
    }


    override fun loadFailure(actionType: String, code: Int, message: String?) {
        // Default handling only logs; subclasses can override to react to the failure.
        Log.e("wu", "${this} loadFailure: actionType->$actionType code->$code message->$message")
    }

    override fun finish() {
        hideSoftKeyboard() // 隐藏软件盘
        super.finish()
    }

    open fun startActivity(clazz: Class<out Activity>, needFinish: Boolean = false) {
        startActivity(Intent(this, clazz))
        // When needFinish is true, this activity finishes right after the launch.
        if (needFinish) {
            finish()
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        // The Class and Intent overloads below end up here, so the keyboard is hidden before each
        // launch made through them.
        hideSoftKeyboard()
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Activity 结果回调意图
     */
    open fun startActivityForResult(clazz: Class<out Activity>, callback: OnActivityCallback) {
        startActivityForResult(Intent(this, clazz), null, callback)
    }

    open fun startActivityForResult(intent: Intent, options: Bundle? = null, callback: OnActivityCallback? = null) {
        // 随机生成 16 位以内的 requestCode
        val requestCode: Int = Random().nextInt(2.0.pow(16).toInt())
        mActivityCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 这里要非空判断，否则数据会传递到 fragment 里面
        val activityCallback: OnActivityCallback? = mActivityCallbacks[requestCode]
        if (activityCallback != null) {
            activityCallback.onActivityResult(resultCode, data)
            // Each callback fires once, and removing it frees its code for reuse.
            mActivityCallbacks.remove(requestCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    interface OnActivityCallback {
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        // Forces fontScale back to 1 on every lookup, so a device font scale of 1.3 is rewritten
        // to 1 and the system font size setting doesn't change text size here.
        if (resources != null && resources.configuration.fontScale != 1f) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On ACTION_DOWN, hides the keyboard when the touch falls outside the focused EditText,
        // then dispatches normally.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val view = currentFocus
            if (isShouldHideInput(view, ev)) {
                hideSoftKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * 隐藏软键盘
     */
    open fun hideSoftKeyboard() {
        // The keyboard is dismissed using the focused view's window token; with no focused view,
        // nothing is hidden.
        val focusView = currentFocus
        if (focusView != null) {
            val inputMethodManager: InputMethodManager? = getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(
                focusView.windowToken,
                0
            )
        }
    }


    /**
     * 判断当前触摸的点是否是在EditText上面
     * 规则：点击EditText本身和点击EditText的内边距，都不会隐藏软键盘
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val leftCoordinate = location[0]
            val topCoordinate = location[1]
            val bottomCoordinate = topCoordinate + v.getHeight()
            // The right edge sits 100000 px past the left, so only the left, top and bottom edges
            // bound the area; an EditText at x=40 keeps the keyboard for any touch with x>40
            // inside its height.
            val rightCoordinate = leftCoordinate + 100000
            // 得到焦点的EditText内部的点击区域
            return !(event.x > leftCoordinate
                    && event.x < rightCoordinate
                    && event.y > topCoordinate
                    && event.y < bottomCoordinate)
        }
        // With no focused EditText, there is no keyboard to hide for.
        return false
    }

    override fun showLoadView() {
        if (loadingView == null) {
            loadingView = rootView.findViewById<ViewStub>(R.id.vs_loading).inflate()
        }
        loadingView?.visibility = View.VISIBLE
        // The content is hidden while loading, and so is the error view if it was ever inflated.
        layoutView.visibility = View.GONE
        if (errorView != null) {
            errorView?.visibility = View.GONE
        }
    }

    override fun showErrorView(error: String, drawableRes: Int, block: () -> Unit) {
        if (errorView == null) {
            errorView = rootView.findViewById<ViewStub>(R.id.vs_error_refresh).inflate()
        }
        errorView?.let {
            // Tapping the retry text runs block and then showCompleteView, which shows the content
            // again even while block's work is still running.
            it.findViewById<TextView>(R.id.sbase_tv_refresh)?.clickWithTrigger {
                block.invoke()
                showCompleteView()
            }
        }
        // Text and image are refreshed on each call, so one inflated error view serves different
        // errors.
        errorView?.findViewById<TextView>(R.id.sbase_text_tip)?.text = error
        errorView?.findViewById<ImageView>(R.id.sbase_img_err)?.setImageResource(drawableRes)
        errorView?.visibility = View.VISIBLE
        layoutView.visibility = View.GONE
        if (loadingView != null) {
            loadingView?.visibility = View.GONE
        }
    }

    override fun showCompleteView() {
        // Hides whichever stubs have been inflated and shows the binding root again.
        if (loadingView != null) {
            loadingView?.visibility = View.GONE
        }
        if (errorView != null) {
            errorView?.visibility = View.GONE
        }
        layoutView.visibility = View.VISIBLE
    }

    override fun setTitleBar(title: String, block: (ImageView) -> Unit) {
        // The title bar is created once and inserted at index 0 of the root LinearLayout, above
        // the content; later calls only update the title and the back icon handler.
        if (titleView == null) {
            titleView = TitleView(this)
            rootView.addView(titleView, 0)
        }
        titleView?.setTitle(title)
        titleView?.setLeftImg(R.drawable.sbase_ic_back, block)
    }

    override fun getTitleBar(): TitleView? {
        return titleView
    }

    /**
     * Empty by default; subclasses override it to refresh.
     */
    override fun onLayoutRefresh() {

    }

    open fun isShowLoadingDialog(): Boolean {
        return mLoadingDialog != null && mLoadingDialog!!.isShowing()
    }

    /**
     * 展示加载弹框
     */
    open fun showLoadingDialog() {
        // Shows only while the activity is neither finishing nor destroyed, since a dialog can't
        // attach to a window that is going away, and only if the dialog isn't already showing.
        if (!this.isFinishing && !this.isDestroyed && !this.isFinishing && !this.isDestroyed && !mLoadingDialog!!.isShowing()) {
            mLoadingDialog!!.show()
        }
    }

    /**
     * 隐藏加载弹框
     */
    open fun hideLoadingDialog() {
        // Skips the dismiss after destruction or when the dialog isn't showing.
        if (!this.isDestroyed && mLoadingDialog != null && mLoadingDialog!!.isShowing()) {
            mLoadingDialog!!.dismiss()
        }
    }

}
