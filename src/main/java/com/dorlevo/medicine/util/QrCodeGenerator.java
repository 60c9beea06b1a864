/*
 * Turns zxing's QR matrix into an ARGB bitmap with one bitmap pixel per matrix cell.
 */
package com.dorlevo.medicine.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {

    /**
     * A size x size black-on-white QR code of the content; null when zxing cannot encode it.
     */
    public static Bitmap generate(String content, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // Row-major: for size 200, the cell at x 3, y 1 goes to index 1 * 200 + 3 = 203.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // The array length and both dimensions are the same size, so createBitmap reads every
            // entry once.
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
