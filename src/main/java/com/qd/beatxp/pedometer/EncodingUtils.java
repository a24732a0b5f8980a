/*
 * Renders a string as a black-and-white QR code bitmap with ZXing and can overlay a logo in its
 * centre. createQRCode encodes the text into a BitMatrix and copies each module into an ARGB pixel
 * array. It wraps that array in a Bitmap and, when a logo is given, passes it to addLogo, which
 * draws it onto a new canvas with the scaled logo on top. Empty input or an encoding failure
 * returns null rather than throwing.
 */
package com.qd.beatxp.pedometer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {

    /**
     * 生存二维码
     *
     * @param contents  二维码的内容
     * @param widthPix  二维码图片宽度
     * @param heightPix 二维码图片高度
     * @param logoBm    二维码图片中间logo 可以传null
     * @return
     */
    public static Bitmap createQRCode(String contents, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            // Null or empty contents return null before any encoding, so callers must handle a
            // null bitmap.
            if (contents == null || "".equals(contents)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> qrParam = new HashMap<EncodeHintType, Object>();
            qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置编码
            // Level H is the highest QR error-correction level, so the code stays readable when
            // part of it is hidden, which the centred logo depends on.
            qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置容错级别
            // 生成二维码的矩阵数据
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, widthPix, heightPix, qrParam);

            // 根据矩阵数据，绘制二维码bitmap图
            int[] pixels = new int[widthPix * heightPix];
            // x walks rows and y walks columns, so matrix.get(y, x) reads column y of row x and
            // the pixel lands at row-major index x * widthPix + y; with widthPix 200, row 3 column
            // 5 goes to index 605.
            for (int x = 0; x < heightPix; x++) {
                for (int y = 0; y < widthPix; y++) {
                    // 每次绘制一行
                    if (matrix.get(y, x)) {
                        pixels[x * widthPix + y] = 0xff000000;
                    } else {
                        pixels[x * widthPix + y] = 0xffffffff;
                    }
                }
            }
            Bitmap bitMap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitMap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);// 将编码数据写入bitmap图

            // 判断是否添加logo图，如果logoBm非空则中间添加二维码图
            return logoBm != null ? addLogo(bitMap, logoBm) : bitMap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     *
     * @param srcBm   二维码Bitmap图
     * @param logoBmp 中间logo图
     * @return
     */
    private static Bitmap addLogo(Bitmap srcBm, Bitmap logoBmp) {
        if (srcBm == null) {
            return null;
        }

        if (logoBmp == null) {
            return srcBm;
        }

        // 传入的options的宽高，即二维码的宽高
        int bitMapWidth = srcBm.getWidth();
        int bitMapHeight = srcBm.getHeight();
        int logoWidth = logoBmp.getWidth();
        int logoHeight = logoBmp.getHeight();

        if (bitMapWidth == 0 || bitMapHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return srcBm;
        }

        // 二维码和logo重叠时，为了识别二维码，缩放logo
        // 缩放大小为二维码的1/5，建议设为1/5，不要太大，否则会盖住二维码有效区域
        float scaleFactor = bitMapWidth * 1.0f / 5 / logoWidth;
        Bitmap bmp = Bitmap.createBitmap(bitMapWidth, bitMapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(srcBm, 0, 0, null);
            // The canvas is scaled about its centre and the logo is drawn at the offset that would
            // centre it unscaled, so its centre stays at the centre of the code after scaling.
            canvas.scale(scaleFactor, scaleFactor, bitMapWidth / 2, bitMapHeight / 2);
            canvas.drawBitmap(logoBmp, (bitMapWidth - logoWidth) / 2, (bitMapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure discards the partly drawn bitmap and returns null.
            bmp = null;
            e.getStackTrace();
        }

        return bmp;
    }

}
