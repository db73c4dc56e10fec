/*
 * Shows a form for creating a map point at a given coordinate or editing an existing PointEntity,
 * with a tag, name, description and photos. The companion factory stores either the coordinate or
 * the entity in the arguments, and onCreate reads them back; a non-null pointEntity puts every
 * later step into edit mode. initCreate wires the inputs, the tag grid, the full tag list and the
 * photo grid. On submit, a new or updated entity goes to the activity-scoped PointViewModel, whose
 * LiveData results close the loading dialog and report to OnListener. Two flags track user edits,
 * which decide both the leave confirmation and whether choosing a tag may overwrite the name.
 */
package com.telrolio.social.ui.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.model.LatLng
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.telrolio.base.bean.PointTag
import com.telrolio.base.manager.UserManager
import com.telrolio.base.utils.PointTagsUtils
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.R
import com.telrolio.social.adapter.AddPointTagAdapter
import com.telrolio.social.adapter.PointTagAdapter
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentAddMakerPointBinding
import com.telrolio.social.utils.engine.PictureSelectorUtil
import com.telrolio.social.widget.dialog.ImageWatchDialog
import com.telrolio.social.widget.imgmulti.ImgMultiAddAdapter
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MenuDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog
import java.math.BigDecimal

/**
 * <pre>
 * desc: 添加或编辑地图标点
 * </pre>
 */
class AddMakerPointFragment : BaseFragment<SocialFragmentAddMakerPointBinding, NoViewModel>() {

    /**
     * Choose the factory that matches the mode, because onCreate tells add from edit only by which
     * of the two argument keys is present.
     */
    companion object {

        /**
         * 编辑地图标点
         * @param pointEntity PointEntity
         * @return AddMakerPointFragment
         */
        @JvmStatic
        fun editMaker(pointEntity: PointEntity) = AddMakerPointFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in onCreate; the whole entity is stored under
                // it, not just an id.
                putSerializable("point_id", pointEntity)
            }
        }

        /**
         * 添加地图标点
         * @param latLng LatLng
         * @return AddMakerPointFragment
         */
        fun addMaker(latLng: LatLng) = AddMakerPointFragment().apply {
            // Read back as a Parcelable in onCreate, so the add path depends on LatLng being
            // parcelable.
            arguments = bundleOf("point_latlng" to latLng)
        }

    }

    /**
     * Compact grid of tags, where position 4 opens the full list instead of acting as a tag; it is
     * given the same list as mMoreTagsAdapter.
     */
    private val mTagsAdapter: AddPointTagAdapter by lazy { AddPointTagAdapter() }
    private val mMoreTagsAdapter: PointTagAdapter by lazy { PointTagAdapter() }
    /**
     * Image grid whose items with an empty imgurl act as the add-photo cell; getImgList supplies
     * the paths that are saved and previewed.
     */
    val mPicAdapter: ImgMultiAddAdapter by lazy { ImgMultiAddAdapter() }

    /**
     * Set when the user focuses the description or name, taps the add-photo cell or chooses a tag;
     * cancel reads it to decide whether to ask before leaving.
     */
    private var isEditedContext = false
    /**
     * Set only by focusing the name field; after that, choosing a tag changes the name only if the
     * field is empty.
     */
    private var mEditedName = false

    /**
     * Present only in add mode; addPoint falls back to 0.0 for each coordinate when it is null.
     */
    private var mLatLng: LatLng? = null
    /**
     * A non-null value means edit mode, which selects editPoint on submit, pre-fills the form and
     * pre-checks the saved tag.
     */
    private var pointEntity: PointEntity? = null
    /**
     * Scoped to the activity, so its LiveData results reach this fragment through the shared
     * instance.
     */
    private val pointViewModel by activityViewModels<PointViewModel>()

    /**
     * Every call on it is null-safe, so before setOnListener is called, back, added, updated and
     * tag events are dropped.
     */
    private var onListener: OnListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reading happens here, before initCreate, because initTags and initData both need
            // pointEntity.
            pointEntity = it.getSerializable("point_id") as PointEntity?
            mLatLng = it.getParcelable("point_latlng")
        }
        observeEvent(pointViewModel)
    }

    override fun initCreate() {
        mBinding.tvCancel.clickWithTrigger {
            // A new point always asks for confirmation; an edited point asks only once an edit
            // flag has been set, otherwise it leaves at once.
            if (null==pointEntity||isEditedContext) {
                MessageDialog.Builder(requireContext())
                    .setTitle(getString(R.string.social_leave_confirm))
                    .setMessage(getString(R.string.social_leave_content_not_save))
                    .setConfirm(getString(R.string.social_leave))
                    .setListener(object : MessageDialog.OnListener{
                        override fun onConfirm(dialog: BaseDialog) {
                            onListener?.back()
                        }

                        override fun onCancel(dialog: BaseDialog) {}
                    }).show()
            } else {
                onListener?.back()
            }
        }

        // Edit mode updates the passed entity; add mode inserts a fresh one.
        mBinding.tvAdd.clickWithTrigger {
            if (null==pointEntity){
                addPoint()
            }else{
                editPoint()
            }
        }

        //标点名称输入监听
        mBinding.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length over the cap, for example "7/20"; this watcher only
                // displays the count and does not trim the text.
                mBinding.tvNameLimit.text = "${p0?.length}/20"
            }
        })

        //标点详情输入监听
        mBinding.etDesc.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Same counter for the description, for example "12/50".
                mBinding.tvDescLimit.text = "${p0?.length}/50"
            }
        })

        // Focusing the description counts as an edit even if nothing is typed.
        mBinding.etDesc.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (hasFocus) {
                    isEditedContext = true
                }
            }
        }

        //标点标签初始化
        initTags()

        //标点图片初始化
        initPics()

        initLiveData()

        // Runs after initTags, so the tag list is already ordered and checked before the name and
        // photos are filled in.
        pointEntity?.let { initData(it) }

    }

    /**
     * Photos are stored as one comma-joined string, for example "a.jpg,b.jpg", which gives two
     * addImg calls. The isNotEmpty check is needed because splitting an empty string would yield a
     * single empty path.
     */
    private fun initData(entity: PointEntity) {
        // The submit button is relabelled for edit mode.
        mBinding.tvAdd.setText(R.string.social_save)
        mBinding.etName.setText(entity.pointName)
        mBinding.etDesc.setText(entity.descriptions)
        if (entity.pointPics.isNotEmpty()){
            val strings = entity.pointPics.split(",")
            for (s in strings){
                mPicAdapter.addImg(s)
            }
        }
    }

    private fun initLiveData() {
        // Observed with the fragment as lifecycle owner. A successful insert shows a toast, closes
        // the loading dialog opened in addPoint and tells the listener.
        pointViewModel.addPointEntityId.observe(this){
            toast(R.string.social_map_add_point_success)
            hideLoadingDialog()
            onListener?.added()
        }

        // An update passes the emitted value to updated; this listener method has an empty default
        // body.
        pointViewModel.updatePointEntityId.observe(this){
            hideLoadingDialog()
            onListener?.updated(it)
        }
    }

    /**
     * Builds a new entity from the form and the stored coordinate, then hands it to the view
     * model; the result arrives through addPointEntityId.
     */
    private fun addPoint() {
        showLoadingDialog()
        val entity = PointEntity()
        // Going through toString keeps the decimal form the user sees, then rounds half-up to 6
        // places, for example 31.2345678 becomes 31.234568.
        entity.latitude =
            BigDecimal((mLatLng?.latitude ?: 0.0).toString()).setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
        entity.longitude =
            BigDecimal((mLatLng?.longitude ?: 0.0).toString()).setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
        entity.userId = UserManager.getUserId()
        entity.type = 4
        entity.deviceType = 0
        entity.descriptions = "${mBinding.etDesc.text}"
        // Tag id and image both come from the label the tag adapter reports as checked at submit
        // time.
        entity.tagId = mTagsAdapter.getCheckLabel().tagId
        //PointTag 转 Media
        entity.tagImg = mTagsAdapter.getCheckLabel().media
        entity.pointName = "${mBinding.etName.text}"
        // Joined with commas, the same format that initData splits.
        entity.pointPics = mPicAdapter.getImgList().joinToString(",")

        // New points are saved with statusId 1. updatePoint sets 2 once it has been uploaded.
        entity.statusId = 1
        pointViewModel.insertPoint(entity)
    }

    /**
     * Overwrites tag, name, description and photos on the entity read in onCreate. Coordinates,
     * user, type and statusId are kept, and the result returns through updatePointEntityId.
     */
    private fun editPoint() {
        showLoadingDialog()
        pointEntity?.tagId = mTagsAdapter.getCheckLabel().tagId
        pointEntity?.tagImg = mTagsAdapter.getCheckLabel().media
        pointEntity?.pointName = "${mBinding.etName.text}"
        pointEntity?.descriptions = "${mBinding.etDesc.text}"
        pointEntity?.pointPics = mPicAdapter.getImgList().joinToString(",")
        // Set as epoch milliseconds.
        pointEntity?.updateTime = System.currentTimeMillis()

        pointEntity?.let { pointViewModel.updatePoint(it) }
    }

    /**
     * 标点图片
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initPics() {
        //设置图片列表
        mBinding.rlvImgs.layoutManager = GridLayoutManager(requireContext(), 3)
        // The grid has 3 columns.
        mBinding.rlvImgs.adapter = mPicAdapter
        // Tapping the add cell, marked by an empty imgurl, opens the camera or gallery menu; any
        // other cell opens a preview of all images, starting at the tapped one.
        mPicAdapter.setOnItemClickListener { _, _, position ->
            if (mPicAdapter.data[position].imgurl.isEmpty()) {
                isEditedContext = true
                chooseImages()
            } else {
                //多图预览
                ImageWatchDialog.Builder(requireContext())
                    .setImages(mPicAdapter.getImgList(), position)
                    .show()
            }
        }

        // Tapping a child view of a cell removes that image by position.
        mPicAdapter.setOnItemChildClickListener { adapter, view, position ->
            mPicAdapter.removeImg(position)
        }
    }

    /**
     * 初始化标签
     */
    private fun initTags() {
        // In edit mode, the tag whose id matches the saved tagId is marked checked; if no tag
        // matches, none is checked.
        val pointTag = PointTagsUtils.getPointTag()
        pointEntity?.let {
            for (t in pointTag) {
                if (t.tagId == it.tagId) {
                    t.isCheck = true
                }
            }
            // The checked tag goes first, so it is among the grid's first four.
            if (pointTag.size > 1) {
                // Sorting by descending Boolean puts true before false, and the sort is stable, so
                // [A, B(checked), C] becomes [B, A, C].
                pointTag.sortByDescending { pointTag -> pointTag.isCheck }
            }
        }
        // Both adapters receive the same list object, so a change to checks or order in one list
        // applies to the other.
        mTagsAdapter.setLabelData(pointTag)
        mMoreTagsAdapter.setNewInstance(pointTag)

        //从更多标签返回
        mBinding.ivMoreTagBack.clickWithTrigger {
            // Returns from the full list: the form slides in from -300dp to 0 while the tag panel
            // slides out to +300dp. The panel is hidden only when the animation ends, but the form
            // becomes visible at once so it can be seen while sliding.
            val animator1 = ObjectAnimator.ofFloat(mBinding.llContent, "translationX", getDp(-300), 0f)
            val animator2 = ObjectAnimator.ofFloat(mBinding.llTags, "translationX", 0f, getDp(300))
            AnimatorSet().apply {
                playTogether(animator1, animator2)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        mBinding.llTags.visibility = View.GONE
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                start()
            }
            mBinding.llContent.visibility = View.VISIBLE
        }

        //标签展示
        mBinding.rlvTags.adapter = mTagsAdapter
        // The grid has 5 columns, so positions 0 to 3 are tags and position 4 is the more cell.
        mBinding.rlvTags.layoutManager = GridLayoutManager(requireContext(), 5)
        mTagsAdapter.setOnItemClickListener { _, view, position ->

            // 第5项打开更多标签
            if (position == 4) {
                // Opens the full list with the reverse slide; the panel is made visible before it
                // animates, and the form is hidden when the animation ends.
                val animator1 = ObjectAnimator.ofFloat(mBinding.llContent, "translationX", 0f, getDp(-300))
                val animator2 = ObjectAnimator.ofFloat(mBinding.llTags, "translationX", getDp(300), 0f)
                AnimatorSet().apply {
                    playTogether(animator1, animator2)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            mBinding.llContent.visibility = View.GONE
                        }
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    start()
                }
                mBinding.llTags.visibility = View.VISIBLE
            } else {
                // After setCheck, the tapped item's isCheck decides whether the name is filled
                // with the tag title or cleared.
                mTagsAdapter.setCheck(position)

                if (mTagsAdapter.data[position].isCheck) {
                    // The name is overwritten only when it is empty or the user has never focused
                    // the name field, so a typed name survives a tag change.
                    if (mBinding.etName.text.isNullOrEmpty() || !mEditedName) {
                        mBinding.etName.setText(mMoreTagsAdapter.data[position].title)
                        mBinding.etName.setSelection(mMoreTagsAdapter.data[position].title.length)
                    }
                } else {
                    if (mBinding.etName.text.isNullOrEmpty() || !mEditedName) {
                        mBinding.etName.setText("")
                    }
                }

                // The icon drawable of the tapped cell goes to the listener together with the
                // checked label.
                val view1 = view.findViewById<AppCompatImageView>(R.id.iv_tag)
                onListener?.let {
                    it.selectorTag(mTagsAdapter.getCheckLabel(), view1.drawable)
                }

                isEditedContext = true
            }
        }

        mBinding.rlvMoreTags.adapter = mMoreTagsAdapter
        mBinding.rlvMoreTags.layoutManager = LinearLayoutManager(requireContext())
        // Choosing from the full list checks that tag, reports it, fills the name under the same
        // rule as the grid, moves the tag to the front and slides back to the form.
        mMoreTagsAdapter.setOnItemClickListener { _, view, position ->
            isEditedContext = true
            mMoreTagsAdapter.setCheck(position)
            val view1 = view.findViewById<AppCompatImageView>(R.id.iv_tag)
            onListener?.let {
                it.selectorTag(mMoreTagsAdapter.data[position], view1.drawable)
            }

            //用标签标题填充名称
            if (mBinding.etName.text.isNullOrEmpty() || !mEditedName) {
                mBinding.etName.setText(mMoreTagsAdapter.data[position].title)
                mBinding.etName.setSelection(mMoreTagsAdapter.data[position].title.length)
            }

            // Re-sorting puts the choice first, then both adapters are refreshed, so the grid
            // shows the chosen tag among its first four cells.
            val data = mMoreTagsAdapter.data
            if (data.size > 1) {
                data.sortByDescending { it.isCheck }
            }
            mMoreTagsAdapter.notifyDataSetChanged()
            mTagsAdapter.setLabelData(mMoreTagsAdapter.data)

            val animator1 = ObjectAnimator.ofFloat(mBinding.llContent, "translationX", getDp(-300), 0f)
            val animator2 = ObjectAnimator.ofFloat(mBinding.llTags, "translationX", 0f, getDp(300))
            AnimatorSet().apply {
                playTogether(animator1, animator2)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        mBinding.llTags.visibility = View.GONE
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                start()
            }
            mBinding.llContent.visibility = View.VISIBLE
        }

        // This is the only place mEditedName is set; focusing the field counts as a name edit even
        // if nothing is typed.
        mBinding.etName.setOnFocusChangeListener { _, hasFocus ->
            run {
                if (hasFocus) {
                    mEditedName = true
                    isEditedContext = true
                }
            }
        }
    }

    /**
     * 选择图片
     */
    private fun chooseImages() {
        // Menu with two entries: position 0 opens the camera, and any other position opens the
        // gallery.
        MenuDialog.Builder(requireContext())
            .setWidth(getDp(254).toInt())
            .setAnimStyle(-1)
            .setGravity(Gravity.CENTER)
            .setList(mutableListOf(getString(R.string.social_mine_take_photo), getString(R.string.social_mine_selector_photo)))
            .setListener(object : MenuDialog.OnListener<String> {

                @SuppressLint("NotifyDataSetChanged")
                override fun onSelected(dialog: BaseDialog?, position: Int, string: String) {
                    if (position == 0) {
                        //直接启动自带相机
                        XXPermissions.with(mActivity).permission(Permission.CAMERA)
                            .permission(Permission.Group.STORAGE)
                            .request(object : OnPermissionCallback {
                                // Proceeds only when every requested permission is granted; a
                                // partial grant does nothing.
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        PictureSelectorUtil.openCamera(this@AddMakerPointFragment) { result ->
                                            //图片回调; a closed camera gives ""
                                            if (result.isNotEmpty()) mPicAdapter.addImg(result)
                                        }
                                    }
                                }

                                // On denial, offers to open the permission settings page for the
                                // camera.
                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    MessageDialog.Builder(mActivity)
                                        .setMessage(R.string.social_permissions_camera_hint)
                                        .setConfirm(R.string.social_go_setting)
                                        .setListener(object : MessageDialog.OnListener {
                                            override fun onConfirm(dialog: BaseDialog) {
                                                XXPermissions.startPermissionActivity(this@AddMakerPointFragment, Permission.CAMERA)
                                            }

                                            override fun onCancel(dialog: BaseDialog) {}
                                        })
                                        .show()
                                }
                            })

                    } else {
                        //直接启动自带相册
                        XXPermissions.with(mActivity)
                            .permission(Permission.Group.STORAGE)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        val selectList = ArrayList<LocalMedia>()
                                        // Allows up to 9 images per pick, starting from an empty
                                        // preselection; every returned item is appended, and
                                        // existing images are not checked.
                                        PictureSelectorUtil.pictureSelectorImg(this@AddMakerPointFragment, 9, selectList
                                        ) { result ->
                                            for (media in result) {
                                                var path: String? = null
                                                // The path is chosen in this order: compressed,
                                                // cropped, androidQToPath, then the original path.
                                                if (media.isCompressed) {
                                                    path = media.compressPath
                                                } else if (media.isCut) {
                                                    // 裁剪过
                                                    path = media.cutPath
                                                } else if (media.androidQToPath != null) {
                                                    // Android Q版本特有返回的字段，但如果开启了压缩或裁剪还是以压缩或裁剪后的为准
                                                    path = media.androidQToPath
                                                } else {
                                                    // 都没有，则返回源路径
                                                    path = media.path
                                                }
                                                // Each chosen path is appended as a new image.
                                                mPicAdapter.addImg(path)
                                            }
                                        }
                                    }
                                }

                                // On denial, offers to open the settings page for the storage
                                // permission group.
                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    MessageDialog.Builder(mActivity)
                                        .setMessage(R.string.social_permission_photo_hint)
                                        .setConfirm(R.string.social_go_setting)
                                        .setListener(object : MessageDialog.OnListener {
                                            override fun onConfirm(dialog: BaseDialog) {
                                                XXPermissions.startPermissionActivity(this@AddMakerPointFragment, Permission.Group.STORAGE)
                                            }

                                            override fun onCancel(dialog: BaseDialog) {}
                                        })
                                        .show()
                                }
                            })
                    }
                }
            })
            .show()
    }

    /**
     * Callbacks to the host. updated has an empty default, so hosts need to implement only the
     * other three.
     */
    interface OnListener {
        fun added()
        fun updated(pointEntity: PointEntity){}
        fun back()
        fun selectorTag(pointTag: PointTag, drawable: Drawable)
    }

    /**
     * Closes the loading dialog opened by addPoint or editPoint when a request fails, so it does
     * not stay on screen.
     */
    override fun loadFailure(actionType: String, code: Int, message: String?) {
        super.loadFailure(actionType, code, message)
        hideLoadingDialog()
    }

    /**
     * Should be called before the user interacts, since every callback is skipped while no
     * listener is set.
     */
    fun setOnListener(listener: OnListener) {
        this.onListener = listener
    }
}
