/*
 * Stand-in for AAChartCore-Kotlin's tools (com.github.aachartmodel.aainfographics.aatools), which
 * no registry serves: a linear gradient as the chart's options describe it.
 */
package com.github.aachartmodel.aainfographics.aatools

enum class AALinearGradientDirection { ToBottom }

object AAGradientColor {
    /** A gradient from startColor at the top to endColor at the bottom, as an options map. */
    fun linearGradient(
        direction: AALinearGradientDirection,
        startColor: String,
        endColor: String
    ): Map<String, Any> = mapOf(
        "linearGradient" to mapOf("x1" to 0, "y1" to 0, "x2" to 0, "y2" to 1),
        "stops" to arrayOf(arrayOf(0, startColor), arrayOf(1, endColor))
    )
}
