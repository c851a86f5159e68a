/*
 * Shows a camera preview using the legacy android.hardware.Camera API. The SurfaceHolder callbacks
 * control the camera's lifetime: surfaceCreated opens a back camera, attaches the surface, sets
 * sizes and focus mode and starts the preview, and surfaceDestroyed stops and releases it. Taps go
 * through FocusTouchListener to focusOnTouch, which sets focus and metering areas and starts an
 * autofocus. onAutoFocus records the result in focusState, which takePicture checks before
 * shooting. The taking flag blocks tap-to-focus from a shot until startPreview or a refused shot
 * clears it.
 */
package com.galtelix.carwash.merchants.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.galtelix.carwash.merchants.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ShowToast")
public class CustomCameraView extends FrameLayout implements Camera.AutoFocusCallback, SurfaceHolder.Callback {
    /**
     * Returned by takePicture. This class never assigns it itself; it is only read here.
     */
    byte[] pictureData;
    private Context context = null;
    private Camera camera = null;
    private SurfaceHolder surfaceHolder = null;
    private SurfaceView surfaceView = null;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private PictureSavedListener onTakePictureInfo = null;
    View focusView = null;
    /**
     * True from takePicture until startPreview, surfaceCreated or a refused shot clears it. While
     * it is true, taps do not refocus.
     */
    private boolean taking = false;
    /**
     * NONE at start and again after each shot. onAutoFocus sets FOCUSED or FOCUSFAIL. takePicture
     * refuses to shoot while the state is FOCUSING or FOCUSFAIL.
     */
    FocusState focusState = FocusState.NONE;
    View.OnTouchListener touchListener = new FocusTouchListener(this);

    public CustomCameraView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_camera_preview, this);
        surfaceView = (SurfaceView) findViewById(R.id.camera_surface);
        focusView = findViewById(R.id.camera_focus);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // On older Android versions a camera preview surface needs this type; newer versions
        // ignore the call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setOnTouchListener(touchListener);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the device has no camera feature or no camera opens, camera stays null and the method
        // returns before any preview setup.
        if (hasCamera()) {
            camera = getCameraInstance();
        }
        try {
            if (camera == null || holder == null) {
                return;
            }
            // An IOException here is caught, and parameter setup and preview still go ahead.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
        }
        initCameraParameters();
        camera.startPreview();
        // Clears the flag, so taps focus again on a new surface.
        taking = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released with the surface, so other apps can use it; the next
        // surfaceCreated opens it again.
        if (camera != null && holder != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Forces EXACTLY with the offered sizes, so the view fills whatever space the parent
        // gives, even under AT_MOST. The sizes are also kept in viewWidth and viewHeight.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY));
    }

    private boolean hasCamera() {
        // This is the PackageManager.FEATURE_CAMERA string, which reports a back-facing camera.
        return context != null && context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    /**
     * Scans cameras in index order. With a front camera at 0 and a back camera at 1, it opens 1.
     * If no back camera opens, it tries camera 0, and any exception from that leaves the result
     * null.
     */
    private Camera getCameraInstance() {
        Camera opened = null;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            // The first back-facing camera that opens is kept.
            for (int index = 0; index < numberOfCameras && opened == null; index++) {
                Camera.getCameraInfo(index, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    try {
                        opened = Camera.open(index);
                    } catch (RuntimeException e) {
                    }
                }
            }
            if (opened == null) {
                opened = Camera.open(0);
            }
        } catch (Exception e) {
        }
        return opened;
    }

    private void initCameraParameters() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            List<Camera.Size> previewSizes = getPreviewSizes(camera);
            if (previewSizes != null && previewSizes.size() > 0) {
                // The size at the middle index used below depends on the order
                // CameraSizeComparator gives.
                Collections.sort(previewSizes, new CameraSizeComparator(this));
                Camera.Size previewSize = null;
                boolean found = false;
                for (int index = 0; index < previewSizes.size(); index++) {
                    Camera.Size size = previewSizes.get(index);
                    if (size != null && size.width == 640 && size.height == 480) {
                        previewSize = size;
                        found = true;
                        break;
                    }
                }
                // fall back to the middle of the sorted list when 640x480 is not supported
                if (!found) {
                    // Takes the middle of the sorted list when 640x480 is not supported: index 3
                    // for 6 or 7 sizes, and index 0 for a single size.
                    int middle = previewSizes.size() / 2;
                    previewSize = previewSizes.get(middle >= previewSizes.size() ? previewSizes.size() - 1 : middle);
                }
                if (previewSize != null) {
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                }
            }

            parameters.setPictureFormat(ImageFormat.JPEG);
            // Sets the raw "jpeg-quality" parameter to 100, the top of its range.
            parameters.set("jpeg-quality", 100);

            // Uses the same rule as the preview size: 640x480 if supported, otherwise the middle
            // of the sorted list.
            List<Camera.Size> pictureSizes = getPictureSizes(camera);
            if (pictureSizes != null && pictureSizes.size() > 0) {
                Collections.sort(pictureSizes, new CameraSizeComparator(this));
                Camera.Size pictureSize = null;
                boolean found = false;
                for (int index = 0; index < pictureSizes.size(); index++) {
                    Camera.Size size = pictureSizes.get(index);
                    if (size != null && size.width == 640 && size.height == 480) {
                        pictureSize = size;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    int middle = pictureSizes.size() / 2;
                    pictureSize = pictureSizes.get(middle >= pictureSizes.size() ? pictureSizes.size() - 1 : middle);
                }
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }
            }

            // Above SDK 8 a focus mode is picked from the supported list in a fixed order of
            // preference; below it, the camera keeps its default mode.
            if (Build.VERSION.SDK_INT > 8) {
                List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                if (supportedFocusModes != null) {
                    // continuous-picture is only used on these models
                    if ((Build.MODEL.startsWith("GT-I950") || Build.MODEL.endsWith("SCH-I959")
                            || Build.MODEL.endsWith("MEIZU MX3")) && supportedFocusModes.contains("continuous-picture")) {
                        parameters.setFocusMode("continuous-picture");
                    } else if (supportedFocusModes.contains("continuous-video")) {
                        parameters.setFocusMode("continuous-video");
                    } else if (supportedFocusModes.contains("infinity")) {
                        parameters.setFocusMode("infinity");
                    } else if (supportedFocusModes.contains("fixed")) {
                        parameters.setFocusMode("fixed");
                    } else if (supportedFocusModes.contains("macro")) {
                        parameters.setFocusMode("macro");
                    } else if (supportedFocusModes.contains("edof")) {
                        parameters.setFocusMode("edof");
                    } else {
                        parameters.setFocusMode("auto");
                    }
                }
            }
            // Rotates the preview by 90 degrees, matching a portrait layout over the usual
            // landscape sensor.
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        }
    }

    /**
     * Builds a focus area the size of the focus indicator and a metering area 1.5 times that size,
     * both centred on the tap. It then runs a one-shot autofocus whose result arrives in
     * onAutoFocus.
     */
    public void focusOnTouch(MotionEvent event) {
        // Without an open camera a tap does nothing.
        if (!taking && camera != null) {
            int[] location = new int[2];
            surfaceView.getLocationOnScreen(location);
            Rect focusRect = calculateTapArea(focusView.getWidth(), focusView.getHeight(), 1.0F,
                    event.getRawX(), event.getRawY(),
                    location[0], location[0] + surfaceView.getWidth(),
                    location[1], location[1] + surfaceView.getHeight());
            Rect meteringRect = calculateTapArea(focusView.getWidth(), focusView.getHeight(), 1.5F,
                    event.getRawX(), event.getRawY(),
                    location[0], location[0] + surfaceView.getWidth(),
                    location[1], location[1] + surfaceView.getHeight());
            Camera.Parameters parameters = camera.getParameters();
            // Switches to auto mode, which replaces the continuous or fixed mode set at start; the
            // camera stays in auto mode after this.
            parameters.setFocusMode("auto");
            // Areas are set only above SDK 10, and only when the camera reports support for at
            // least one area; otherwise the autofocus uses the camera's own area.
            if (Build.VERSION.SDK_INT > 10) {
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<>();
                    // Gives the area a weight of 1000, the highest the Camera API allows.
                    focusAreas.add(new Camera.Area(focusRect, 1000));
                    parameters.setFocusAreas(focusAreas);
                }
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<>();
                    meteringAreas.add(new Camera.Area(meteringRect, 1000));
                    parameters.setMeteringAreas(meteringAreas);
                }
            }
            try {
                // A rejected parameter set is caught, and autoFocus still runs with the camera's
                // current settings.
                camera.setParameters(parameters);
            } catch (Exception e) {
            }
            camera.autoFocus(this);
        }
    }

    /**
     * Maps a touch area on screen to the camera's -1000..1000 coordinate space.
     */
    public Rect calculateTapArea(int width, int height, float coefficient, float x, float y,
                                 int left, int right, int top, int bottom) {
        // The surface's centre maps to 0 and its edges to -1000 and 1000. For a surface from 0 to
        // 1080 wide, unitX is 0.54 and centerX is 540. A tap at x 540 with a 100 px area gives a
        // left of (540-50-540)/0.54, truncated to -92, and a right of (int)(185.18-92) = 93. Each
        // edge is then clamped to the -1000..1000 range.
        int areaWidth = (int) (width * coefficient);
        int areaHeight = (int) (height * coefficient);
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        double unitX = ((double) right - left) / 2000.0;
        double unitY = ((double) bottom - top) / 2000.0;
        int rectLeft = clamp((int) ((x - areaWidth / 2 - centerX) / unitX), -1000, 1000);
        int rectTop = clamp((int) ((y - areaHeight / 2 - centerY) / unitY), -1000, 1000);
        int rectRight = clamp((int) (areaWidth / unitX + rectLeft), -1000, 1000);
        int rectBottom = clamp((int) (rectTop + areaHeight / unitY), -1000, 1000);
        return new Rect(rectLeft, rectTop, rectRight, rectBottom);
    }

    /**
     * Bounds value to min..max inclusive; min must not exceed max, or max wins.
     */
    public int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    protected DisplayMetrics getScreenWH() {
        return getResources().getDisplayMetrics();
    }

    public void startPreview() {
        // Clears the flag so taps focus again. Camera.takePicture stops the preview, so the
        // preview has to be restarted after each shot.
        taking = false;
        // Once the surface is destroyed the camera is released and there is no preview to start.
        if (camera != null) camera.startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Sets taking before the focus check, so taps stop at once. The new picture is delivered
     * asynchronously to CameraPictureCallback, so the returned pictureData is whatever the field
     * holds at call time.
     */
    public byte[] takePicture() {
        taking = true;
        if (focusState != FocusState.FOCUSFAIL && focusState != FocusState.FOCUSING) {
            if (camera != null) {
                camera.takePicture(null, null, new CameraPictureCallback(this));
                // Resets focusState after a shot, so the next shot does not depend on an earlier
                // focus result.
                focusState = FocusState.NONE;
            }
        } else {
            // A refused shot leaves tap-to-focus on, so the user can focus again.
            taking = false;
            if (onTakePictureInfo != null) {
                // A refused shot reports false with no data to the listener, if one is set.
                onTakePictureInfo.onResult(false, null);
            }
        }
        return pictureData;
    }

    public void startPictureThread(Handler handler, int what) {
        // Starts a PictureSaveThread with this view, the handler and the message code.
        new PictureSaveThread(this, what, handler).start();
    }

    public void setOnTakePictureInfo(PictureSavedListener onTakePictureInfo) {
        this.onTakePictureInfo = onTakePictureInfo;
    }

    @Override
    public void onAutoFocus(boolean success, Camera cam) {
        if (success) {
            focusState = FocusState.FOCUSED;
            focusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_focus_focused));
        } else {
            focusState = FocusState.FOCUSFAIL;
            focusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_focus_failed));
        }
        // The focused or failed indicator stays visible for 1000 ms and is then cleared.
        resetFocusDelayed();
    }

    private void resetFocusDelayed() {
        // new Handler() binds to the looper of the thread that calls it, here the thread receiving
        // the autofocus callback.
        new Handler().postDelayed(new ClearBackgroundRunnable(this), 1000L);
    }

    /**
     * Returns the camera's supported preview sizes. initCameraParameters sorts this list in place
     * and then picks from it.
     */
    public List<Camera.Size> getPreviewSizes(Camera cam) {
        return cam.getParameters().getSupportedPreviewSizes();
    }

    public List<Camera.Size> getPictureSizes(Camera cam) {
        return cam.getParameters().getSupportedPictureSizes();
    }
}
