/*
 * Stand-in for AAChartCore-Kotlin's options model (com.github.aachartmodel.aainfographics
 * .aaoptionsmodel), which no registry serves: plain holders of the settings the app gives.
 */
package com.github.aachartmodel.aainfographics.aaoptionsmodel

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartVerticalAlignType

/**
 * The library's AAOptions holds the chart, title, axes, series and other settings as objects of
 * their own. This one keeps the whole model, and only the y axis is set apart.
 */
class AAOptions(val chartModel: AAChartModel, var yAxis: AAYAxis? = null)

class AAYAxis(
    var title: String? = null,
    var min: Float? = null,
    var max: Float? = null,
    var gridLineWidth: Float? = null
) {
    var plotLines: Array<AAPlotLinesElement>? = null

    fun plotLines(prop: Array<AAPlotLinesElement>) = apply { plotLines = prop }
}

class AAPlotLinesElement {
    var color: String? = null
    var dashStyle: AAChartLineDashStyleType? = null
    var width: Float? = null
    var value: Float? = null
    var zIndex: Int? = null

    fun color(prop: String) = apply { color = prop }
    fun dashStyle(prop: AAChartLineDashStyleType) = apply { dashStyle = prop }
    fun width(prop: Float) = apply { width = prop }
    fun value(prop: Float) = apply { value = prop }
    fun zIndex(prop: Int) = apply { zIndex = prop }
}

class AAScrollablePlotArea {
    var minWidth: Int? = null
    var scrollPositionX: Float? = null

    fun minWidth(prop: Int) = apply { minWidth = prop }
    fun scrollPositionX(prop: Float) = apply { scrollPositionX = prop }
}

class AAMarker {
    var states: AAMarkerStates? = null

    fun states(prop: AAMarkerStates) = apply { states = prop }
}

class AAMarkerStates {
    var hover: AAMarkerHover? = null

    fun hover(prop: AAMarkerHover) = apply { hover = prop }
}

class AAMarkerHover {
    var enabled: Boolean? = null

    fun enabled(prop: Boolean) = apply { enabled = prop }
}

class AAStyle {
    var color: String? = null
    var fontSize: Float? = null

    fun color(prop: String) = apply { color = prop }
    fun fontSize(prop: Float) = apply { fontSize = prop }
}

class AADataLabels {
    var enabled: Boolean? = null
    var useHTML: Boolean? = null
    var format: String? = null
    var style: AAStyle? = null
    var y: Float? = null
    var align: AAChartAlignType? = null
    var verticalAlign: AAChartVerticalAlignType? = null
    var overflow: String? = null
    var crop: Boolean? = null

    fun enabled(prop: Boolean) = apply { enabled = prop }
    fun useHTML(prop: Boolean) = apply { useHTML = prop }
    fun format(prop: String) = apply { format = prop }
    fun style(prop: AAStyle) = apply { style = prop }
    fun y(prop: Float) = apply { y = prop }
    fun align(prop: AAChartAlignType) = apply { align = prop }
    fun verticalAlign(prop: AAChartVerticalAlignType) = apply { verticalAlign = prop }
    fun overflow(prop: String) = apply { overflow = prop }
    fun crop(prop: Boolean) = apply { crop = prop }
}
