/*
 * Converts dp to whole pixels, rounding half up: 10 dp at density 2.75 gives 27.5 plus 0.5, so 28.
 */
package util;

/**
 * dp 换算像素
 */
public class DensityUtils {
    public static int dpToPx(float density, float dp) {
        return (int) (dp * density + 0.5f);
    }
}
