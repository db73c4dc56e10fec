/*
 * Stand-in for AAChartCore-Kotlin's chart creator (com.github.aachartmodel.aainfographics
 * .aachartcreator), which no registry serves: the chart model the app builds, its conversion to
 * options, and a chart view that keeps the options it is given to draw (it draws no chart).
 */
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

/**
 * Each enum here holds only one or two values. The library's enums hold many more, and its chart
 * types include column, bar, area and pie.
 */
enum class AAChartType(val value: String) { Spline("spline"), Areaspline("areaspline") }

enum class AAChartAlignType(val value: String) { Center("center") }

enum class AAChartVerticalAlignType(val value: String) { Top("top") }

enum class AAChartLineDashStyleType(val value: String) { LongDashDotDot("LongDashDotDot") }

enum class AAChartSymbolType(val value: String) { Circle("circle") }

enum class AAChartSymbolStyleType(val value: String) { InnerBlank("innerBlank") }

class AAChartModel(var chartType: AAChartType = AAChartType.Spline) {
    var title: String? = null
    var categories: Array<String>? = null
    var series: Array<AASeriesElement>? = null
    var margin: Array<Float>? = null
    var legendEnabled: Boolean? = null
    var tooltipEnabled: Boolean? = null
    var dataLabelsEnabled: Boolean? = null
    var xAxisVisible: Boolean? = null
    var yAxisTitle: String? = null
    var yAxisMin: Float? = null
    var yAxisMax: Float? = null
    var yAxisGridLineWidth: Float? = null
    var yAxisLabelsEnabled: Boolean? = null
    var markerRadius: Float? = null
    var markerSymbol: AAChartSymbolType? = null
    var markerSymbolStyle: AAChartSymbolStyleType? = null
    var scrollablePlotArea: AAScrollablePlotArea? = null

    fun title(prop: String) = apply { title = prop }
    fun categories(prop: Array<String>) = apply { categories = prop }
    fun series(prop: Array<AASeriesElement>) = apply { series = prop }
    fun margin(top: Float, right: Float, bottom: Float, left: Float) = apply { margin = arrayOf(top, right, bottom, left) }
    fun legendEnabled(prop: Boolean) = apply { legendEnabled = prop }
    fun tooltipEnabled(prop: Boolean) = apply { tooltipEnabled = prop }
    fun dataLabelsEnabled(prop: Boolean) = apply { dataLabelsEnabled = prop }
    fun xAxisVisible(prop: Boolean) = apply { xAxisVisible = prop }
    fun yAxisTitle(prop: String) = apply { yAxisTitle = prop }
    fun yAxisMin(prop: Float) = apply { yAxisMin = prop }
    fun yAxisMax(prop: Float) = apply { yAxisMax = prop }
    fun yAxisGridLineWidth(prop: Float) = apply { yAxisGridLineWidth = prop }
    fun yAxisLabelsEnabled(prop: Boolean) = apply { yAxisLabelsEnabled = prop }
    fun markerRadius(prop: Float) = apply { markerRadius = prop }
    fun markerSymbol(prop: AAChartSymbolType) = apply { markerSymbol = prop }
    fun markerSymbolStyle(prop: AAChartSymbolStyleType) = apply { markerSymbolStyle = prop }
    fun scrollablePlotArea(prop: AAScrollablePlotArea) = apply { scrollablePlotArea = prop }
}

class AASeriesElement {
    var name: String? = null
    var color: Any? = null
    var lineWidth: Float? = null
    var fillColor: Any? = null
    var enableMouseTracking: Boolean? = null
    var allowPointSelect: Boolean? = null
    var marker: com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker? = null
    var dataLabels: com.github.aachartmodel.aainfographics.aaoptionsmodel.AADataLabels? = null
    var data: Array<Any>? = null

    fun name(prop: String) = apply { name = prop }
    fun color(prop: Any) = apply { color = prop }
    fun lineWidth(prop: Float) = apply { lineWidth = prop }
    fun fillColor(prop: Any) = apply { fillColor = prop }
    fun enableMouseTracking(prop: Boolean) = apply { enableMouseTracking = prop }
    fun allowPointSelect(prop: Boolean) = apply { allowPointSelect = prop }
    fun marker(prop: com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker) = apply { marker = prop }
    fun dataLabels(prop: com.github.aachartmodel.aainfographics.aaoptionsmodel.AADataLabels) = apply { dataLabels = prop }
    fun data(prop: Array<Any>) = apply { data = prop }
}

/** The options of a model: the chart's settings, with its y axis as an object of its own. */
fun AAChartModel.aa_toAAOptions(): AAOptions = AAOptions(
    chartModel = this,
    yAxis = AAYAxis(title = yAxisTitle, min = yAxisMin, max = yAxisMax, gridLineWidth = yAxisGridLineWidth)
)

/**
 * The library's chart view is a WebView that renders the chart in JavaScript. This one extends a
 * plain View, so drawing the options only stores them and invalidates.
 */
class AAChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The options last drawn, null before the first. */
    var aaOptions: AAOptions? = null
        private set

    fun aa_drawChartWithChartOptions(chartOptions: AAOptions) {
        aaOptions = chartOptions
        invalidate()
    }
}
