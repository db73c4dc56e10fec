/*
 * Groups up to three daily index entries for one banner page, and any of them may be null.
 */
package com.telrolio.social.adapter

import com.qweather.sdk.bean.IndicesBean

data class IndicesBannerBean(
    var data1: IndicesBean.DailyBean? = null,
    var data2: IndicesBean.DailyBean? = null,
    var data3: IndicesBean.DailyBean? = null
)
