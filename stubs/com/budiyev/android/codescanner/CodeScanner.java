/*
 * Stand-in for CodeScanner (the camera is a device, and the library is not served). startPreview
 * reads the image file that the system property codescanner.image names, decodes its QR code with
 * the real zxing library and, like the camera's decoder thread, calls the DecodeCallback from a
 * background thread, once per preview (until releaseResources). With no image set, or no code in it, nothing is decoded.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean previewing;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        final String image = System.getProperty("codescanner.image");
        if (image == null || decodeCallback == null || previewing) {
            return;
        }
        previewing = true;
        final DecodeCallback callback = decodeCallback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedImage picture = ImageIO.read(new File(image));
                    int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
                    Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                            new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels))));
                    callback.onDecoded(result);
                } catch (Exception e) {
                    // no code in the picture: nothing is decoded
                }
            }
        }).start();
    }

    public void releaseResources() {
        previewing = false;
    }
}
