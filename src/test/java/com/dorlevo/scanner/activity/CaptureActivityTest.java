/*
 * Drives the scanner activity through Robolectric's camera shadow. The test draws a generated QR
 * code or EAN-13 barcode into an NV21 preview frame. It feeds the preview callback a blank frame
 * first, then the coded one. The activity must stay open after the first and finish after the
 * second, handing back the decoded text.
 */
package com.dorlevo.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: a code in the camera's preview frames comes back as "result". */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final int W = 320, H = 240;

    private String scan(BarcodeFormat format, String text) throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Camera.Parameters parameters = activity.camera.getParameters();
        parameters.setPreviewSize(W, H);
        activity.camera.setParameters(parameters);

        // An NV21 frame: the code in black on white luminance, then the colour plane.
        BitMatrix code = new MultiFormatWriter().encode(text, format, 280, 180);
        // NV21 holds a full-size luminance plane of W*H bytes followed by an interleaved colour
        // plane of half that size, so 320*240*3/2 = 115200 bytes.
        byte[] frame = new byte[W * H * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // The 280x180 code is offset by 20 and 30, which leaves a 20-pixel margin left and
            // right and a 30-pixel margin above and below in the 320x240 frame.
            int x = i % W - 20, y = i / W - 30;
            boolean black = i < W * H && x >= 0 && y >= 0 && x < 280 && y < 180 && code.get(x, y);
            // Luminance is 0 for a dark module and 255 elsewhere; the colour plane gets 128, the
            // neutral chroma value, so the frame is plain grey-scale.
            frame[i] = (byte) (black ? 0 : i < W * H ? 255 : 128);
        }
        // A frame of one uniform value carries no code, so the activity must not finish on it.
        shadowOf(activity.camera).invokePreviewCallback(new byte[W * H * 3 / 2]);
        assertEquals(false, activity.isFinishing());
        shadowOf(activity.camera).invokePreviewCallback(frame);
        assertEquals(true, activity.isFinishing());
        return shadowOf(activity).getResultIntent().getStringExtra("result");
    }

    @Test
    public void readsQrCodeAndProductBarcode() throws Exception {
        assertEquals("qr-text", scan(BarcodeFormat.QR_CODE, "qr-text"));
        assertEquals("6901234567892", scan(BarcodeFormat.EAN_13, "6901234567892"));
    }
}
