/*
 * Builds a black-and-white QR code bitmap of the given size from a text value with ZXing. The
 * value is encoded into a bit matrix, which is copied into an ARGB pixel array, one pixel per
 * module cell. Any failure in that process makes it return null.
 */
package com.torridex.driving.driver.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtil {

    /**
     * 创建二维码图片
     *
     * @param codeWidth  二维码图片的宽
     * @param codeHeight 二维码图片高
     * @param value      内容
     * @return Bitmap    二维码bitmap
     */
    fun createQrcodeBitmap(codeWidth: Int, codeHeight: Int, value: String?): Bitmap? {

        val writer = QRCodeWriter()

        // A margin of 0 lets the code fill the bitmap with no quiet zone, and UTF-8 covers
        // non-ASCII content.
        val hints = HashMap<EncodeHintType, String>().apply {
            put(EncodeHintType.MARGIN, "0")
            put(EncodeHintType.CHARACTER_SET, "utf8")    //字符编码
        }

        try {
            val bitMatrix = writer.encode(value, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints)
            // Row-major layout: for codeWidth 200, the cell (x 3, y 2) goes to index 3 + 2 × 200 =
            // 403.
            val pixels = arrayOfNulls<Int>(codeWidth * codeHeight)
            for (y in 0 until codeHeight) {
                for (x in 0 until codeWidth) {
                    when {
                        //设置二维码颜色
                        bitMatrix[x, y] -> pixels[x + y * (codeWidth)] = Color.BLACK
                        else -> pixels[x + y * codeWidth] = Color.WHITE
                    }
                }
            }
            // Every slot was set in the loop, so filterNotNull keeps all codeWidth × codeHeight
            // values.
            return Bitmap.createBitmap(pixels.filterNotNull().toIntArray(), codeWidth, codeHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when encoding or bitmap creation throws, for example when the size is not
        // positive.
        return null
    }

}
