/*
 * Static helpers that work independently of each other: great-circle distance in meters between
 * two coordinates, drawing text onto a scaled copy of a marker bitmap, formatting second counts as
 * clock text, and reading or writing bitmap files. The only shared constant is the Earth radius.
 * The two drawing methods run in sequence: the public one scales the image, sizes the text and
 * computes its position, then the private one paints onto a mutable copy.
 */
package com.telrolio.catchx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonUntil {

    /**
     * Equatorial radius in meters; getDistance multiplies the central angle by it, which treats
     * the Earth as a sphere.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 返回距离 单位 m
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     * @return
     */
    public static double getDistance(double lon1,double lat1,double lon2,double lat2){
        // Haversine formula: the central angle is 2·asin(√(sin²(Δlat/2) + cos lat1·cos
        // lat2·sin²(Δlon/2))). Note that the parameter order is longitude first.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double radLng1 = rad(lon1);
        double radLng2 = rad(lon2);
        double a = radLat1 - radLat2;//纬度之差
        double b = radLng1 - radLng2;//经度之差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, so 1234.567891 m becomes 1234.5679 m.
        s = Math.round(s * 10000d) / 10000d;
        return s;
    }

    /**
     * Paints one or two strings onto a mutable copy and returns that copy, leaving the input
     * bitmap untouched. Any other array length returns an unchanged copy. With two strings the
     * passed Paint is modified, so reusing it afterwards gives double size, white and the default
     * typeface.
     */
    private static Bitmap drawTextToBitmap(Context gContext, Bitmap bitmap, String[] gText, Paint paint, Rect bounds, float xOffset, float yOffset) {

        Bitmap.Config bitmapConfig = bitmap.getConfig();

        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        paint.setDither(true);
        paint.setFilterBitmap(true);

        Canvas canvas = new Canvas(bitmap);
        if (1 == gText.length){
            canvas.drawText(gText[0], xOffset, yOffset, paint);
        }else if (2 == gText.length) {
            canvas.drawText(gText[0], xOffset, yOffset, paint);
            // The second string is drawn at double the current size, in white, at a fixed spot a
            // third across and a quarter down, plus 5 and 10 px; it ignores the offsets.
            paint.setTextSize(paint.getTextSize() * 2);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(Color.WHITE);
            canvas.drawText(gText[1], (bitmap.getWidth() / 3) + 5, bitmap.getHeight() / 4 + 10, paint);
        }
        return bitmap;
    }

    /**
     * Scales the input to 50×87 dp and sizes the text in dp, then centers the first string
     * horizontally with integer division and places its baseline in the lower half. For example,
     * width 150, height 200 and text bounds 61×40 give x = 44 and y = 100 + (100 − 40)/2 = 130.
     */
    public static Bitmap drawTextToLeftTopCatchx(Context gContext, Bitmap bitmap, String[] gText, int font, int color, int offsetX, int offsetY) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(ConvertUtils.dp2px(font));
        Rect bounds = new Rect();
        paint.getTextBounds(gText[0], 0, gText[0] == null ? 0 : gText[0].length(), bounds);
        Bitmap scale = Bitmap.createScaledBitmap(bitmap, ConvertUtils.dp2px(50), ConvertUtils.dp2px(87), false);

        return drawTextToBitmap(gContext, scale, gText, paint, bounds, (scale.getWidth() - bounds.width()) / 2,
                (float) (scale.getHeight() / 2. + (scale.getHeight() / 2. - bounds.height()) / 2));
    }

    /**
     * Formats a second count as HH:MM:SS from one hour up and as MM:SS below that, padding each
     * part to two digits. For example, 3725 gives 01:02:05 and 125 gives 02:05; hours of 100 or
     * more print all their digits.
     */
    public static String formatTimeS(long second) {
        StringBuffer sb = new StringBuffer();
        if (second >= 3600) {
            long hour = second / 3600;
            sb.append(hour < 10 ? "0" + hour + ":" : hour + ":");
            long minute = (second % 3600) / 60;
            changeSeconds(second, minute, sb);
        } else {
            long minute = (second % 3600) / 60;
            changeSeconds(second, minute, sb);
        }
        return sb.toString();
    }

    /**
     * Appends the minutes and then the remaining seconds; second % 3600 % 60 equals second % 60,
     * so the hour part never affects the seconds.
     */
    private static void changeSeconds(long second, long minute, StringBuffer sb) {
        sb.append(minute < 10 ? "0" + minute + ":" : "" + minute + ":");
        int seconds = (int) ((second % 3600) % 60);
        sb.append(seconds < 10 ? "0" + seconds : "" + seconds);
    }

    /**
     * Decodes the file at the given path, with the stream closed by try-with-resources. A missing
     * or unreadable file yields null after the stack trace is printed, and BitmapFactory also
     * returns null for data that is not an image.
     */
    public static Bitmap getLoacalBitmap(String bitmap) {
        try (FileInputStream fis = new FileInputStream(bitmap)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片到图库
     *
     * @param imgSavePath
     * @param bmp
     * @param name
     */
    public static void saveImageToGallery(String imgSavePath, Bitmap bmp, String name) {
        // mkdir creates only the last directory level, so the parent path must already exist or
        // the write below fails.
        File appDir = new File(imgSavePath);
        if (!appDir.exists()) {
            try {
                appDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An existing file with the same name is overwritten.
        File file = new File(appDir, name);


        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes JPEG at quality 60. Any failure is printed and swallowed, so the caller gets
            // no signal that the save did not happen.
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
