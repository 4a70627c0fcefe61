/*
 * Runs the camera preview on a surface and tries to read a QR code from each preview frame, or
 * takes a code typed into InputCodeMainActivity. The camera is opened when the surface is created,
 * or after the camera permission is granted, and released when the surface is destroyed. The first
 * code from either source goes to handleCode, which sets the handled flag so later frames and
 * results are ignored, opens CouponSetMainActivity with the code and closes this screen.
 */
package com.calmeto.smartCharge.Zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.xunzhaung.CouponSetMainActivity;
import com.calmeto.smartCharge.xunzhaung.InputCodeMainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Scans a QR code from the camera preview frames, or takes a code typed in InputCodeMainActivity;
 * a code opens CouponSetMainActivity.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request codes keep the typed-code result apart from the camera permission result.
     */
    private static final int REQUEST_INPUT_CODE = 1;
    private static final int REQUEST_CAMERA = 2;
    private SurfaceView preview_view;
    private ImageButton ib_back;
    private Button btn_input;
    private Camera camera;
    /**
     * Set once by the first code; preview frames keep arriving until the surface is gone, so it
     * stops them from starting a second screen.
     */
    private boolean handled;

    @Override
    public void setContentView() {
        setContentView(R.layout.capture_layout);
    }

    @Override
    public void init() {
        preview_view = (SurfaceView) findViewById(R.id.preview_view);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        btn_input = (Button) findViewById(R.id.btn_input);
        // Camera opening and release follow this surface's callbacks rather than the activity's
        // lifecycle.
        preview_view.getHolder().addCallback(this);
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        btn_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, InputCodeMainActivity.class), REQUEST_INPUT_CODE);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // the camera opens on this surface in onRequestPermissionsResult once it is granted
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null if there is none;
            // it throws if the camera is busy, and both cases leave the screen without a preview.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // the preview still delivers frames
        }
        // Preview callbacks arrive on the thread that opened the camera, here the main thread, so
        // the handled flag is read and written on a single thread.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before release so no frame is delivered for a camera that is
            // already released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handled || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // The leading width times height bytes of a preview frame are its luminance plane; the
        // crop covers the whole frame and is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false);
        try {
            // decode throws a ReaderException subclass when the frame holds no readable code, so
            // most frames end in the catch.
            handleCode(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was cancelled, hence the length check before
        // reading the first entry.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Re-enters surfaceCreated, which now passes the permission check and opens the camera
            // on the existing holder.
            surfaceCreated(preview_view.getHolder());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-empty "code" extra counts; a cancelled input screen
        // leaves the scan running.
        if (requestCode == REQUEST_INPUT_CODE && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                handleCode(code);
            }
        }
    }

    private void handleCode(String code) {
        if (handled) {
            return;
        }
        // Set before starting the next screen so a frame or result arriving in between cannot
        // start it twice.
        handled = true;
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        startActivity(CouponSetMainActivity.class, bundle);
        // Finishing means that going back from the coupon screen skips this scanner.
        finish();
    }
}
