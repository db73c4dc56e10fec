/*
 * Binds weather index pages for a banner, where each page item holds up to three daily index
 * entries and each entry fills one icon, category and name slot in the item layout. onCreateHolder
 * inflates the item binding, and onBindView fills the three slots in turn. Each icon is resolved
 * from the entry's type by getDrawableRes, which falls back to one fixed drawable when no match
 * exists.
 */
package com.telrolio.social.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qweather.sdk.bean.IndicesBean
import com.telrolio.social.R
import com.telrolio.social.databinding.SocialItemWeatherIndicesBinding
import com.youth.banner.adapter.BannerAdapter

class IndicesBannerAdapter(val context: Context, val datas: List<IndicesBannerBean>) :
    BannerAdapter<IndicesBannerBean, IndicesBannerAdapter.IndicesViewHold>(datas) {

    /**
     * The holder keeps the whole binding, so onBindView reaches all nine slot views directly.
     */
    class IndicesViewHold(val mBinding: SocialItemWeatherIndicesBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): IndicesViewHold {
        /**
         * The item is inflated with attachToParent false because the RecyclerView attaches the
         * returned view itself.
         */
        return IndicesViewHold(
            SocialItemWeatherIndicesBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun onBindView(
        holder: IndicesViewHold,
        data: IndicesBannerBean,
        position: Int,
        size: Int
    ) {
        // A null slot clears its views, so nothing bound to this holder before stays visible.
        data.data1?.let {
            holder.mBinding.ivIcon1.setImageResource(getDrawableRes(context, it.type))
            holder.mBinding.tvCategory1.text = it.category
            holder.mBinding.tvName1.text = it.name
        } ?: run {
            holder.mBinding.ivIcon1.setImageDrawable(null)
            holder.mBinding.tvCategory1.text = ""
            holder.mBinding.tvName1.text = ""
        }

        data.data2?.let {
            holder.mBinding.ivIcon2.setImageResource(getDrawableRes(context, it.type))
            holder.mBinding.tvCategory2.text = it.category
            holder.mBinding.tvName2.text = it.name
        } ?: run {
            holder.mBinding.ivIcon2.setImageDrawable(null)
            holder.mBinding.tvCategory2.text = ""
            holder.mBinding.tvName2.text = ""
        }

        data.data3?.let {
            holder.mBinding.ivIcon3.setImageResource(getDrawableRes(context, it.type))
            holder.mBinding.tvCategory3.text = it.category
            holder.mBinding.tvName3.text = it.name
        } ?: run {
            holder.mBinding.ivIcon3.setImageDrawable(null)
            holder.mBinding.tvCategory3.text = ""
            holder.mBinding.tvName3.text = ""
        }
    }

    /**
     * The drawable name is built from the type, so type "2" looks up social_ic_indices_2 in this
     * app's package.
     */
    fun getDrawableRes(context: Context, type: String): Int {
        return try {

            var resId = context.resources?.getIdentifier(
                "social_ic_indices_${type}",
                "drawable",
                context.packageName
            ) ?: R.drawable.social_ic_indices_4
            // getIdentifier returns 0 when no drawable has that name, so a type with no matching
            // icon gets the fallback drawable.
            if (resId == 0) {
                resId = R.drawable.social_ic_indices_4
            }
            resId
        } catch (e: Exception) {
            Log.e("dev", "获取资源失败： $type")
            R.drawable.social_ic_indices_4
        }
    }
}
