/*
 * Shows a full-screen camera preview and takes a photo. Each onResume puts a fresh
 * CustomCameraView into the container and shows the preview buttons. Capture swaps in the capture
 * buttons and calls takePicture, take-picture hands cameraHandler and flag to startPictureThread,
 * and retake goes back to the preview. The camera is released in onPause, in onDestroy and on
 * cancel, and a result for request 172 is passed straight back to the caller.
 */
package com.galtelix.carwash.merchants.main;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseActivity;
import com.galtelix.carwash.merchants.util.AppState;

public class MyCameraActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout captureLayout;
	private CustomCameraView cameraView = null;
	/**
	 * Computed once, when the class loads, from the public DCIM directory, and it ends with a
	 * slash.
	 */
	public static final String imageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/hftImages/";
	/**
	 * Static, so every instance shares it; onCreate resets it to false and retake sets it to true.
	 */
	public static boolean photoTaken = false;
	private LinearLayout cameraContainer = null;
	private LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	private LinearLayout previewLayout;
	private Button captureButton;
	private Button cancelButton;
	private Button takePictureButton;
	private Button retakeButton;
	private int flag = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_camera);
		photoTaken = false;
		// Defaults to 1 and is handed to startPictureThread.
		this.flag = getIntent().getIntExtra("flag", 1);
		bindViews();
		setListeners();
	}

	private void bindViews() {
		cameraContainer = (LinearLayout) findViewById(R.id.camera_container);
		captureButton = (Button) findViewById(R.id.btn_capture);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		takePictureButton = (Button) findViewById(R.id.btn_takepicture);
		retakeButton = (Button) findViewById(R.id.btn_retake);
		previewLayout = (LinearLayout) findViewById(R.id.ll_preview);
		captureLayout = (LinearLayout) findViewById(R.id.ll_capture);
	}

	private void setListeners() {
		captureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		takePictureButton.setOnClickListener(this);
		retakeButton.setOnClickListener(this);
	}

	// start the camera preview
	private void startCamera() {
		createCameraView();
	}

	// create custom preview
	private void createCameraView() {
		cameraView = new CustomCameraView(this);
		// Any view left from an earlier resume is removed first, so the container holds only the
		// new camera view.
		cameraContainer.removeAllViews();
		cameraContainer.addView(cameraView, containerParams);
		previewLayout.setVisibility(View.VISIBLE);
		captureLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startCamera();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_capture:
			// Only a click for which isFastClick(500) is false swaps the layouts and takes the
			// picture.
			if (!AppState.isFastClick(500)) {
				previewLayout.setVisibility(View.GONE);
				captureLayout.setVisibility(View.VISIBLE);
				cameraView.takePicture();
			}
			break;
		case R.id.btn_cancel:
			cameraView.releaseCamera();
			// Cancel still reports RESULT_OK, with no data.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.btn_takepicture:
			if (!AppState.isFastClick(500))
				cameraView.startPictureThread(cameraHandler, flag);
			break;
		case R.id.btn_retake:
			previewLayout.setVisibility(View.VISIBLE);
			captureLayout.setVisibility(View.GONE);
			cameraView.startPreview();
			photoTaken = true;
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// stop capturing and release the camera
		cameraView.releaseCamera();
	}

	@Override
	protected void onDestroy() {
		cameraView.releaseCamera();
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// super.dispatchKeyEvent is never called, so no key, the back key included, reaches the
		// views or the default back handling.
		return event.getAction() == 4;
	}

	private Handler cameraHandler = new CameraResultHandler(this);
	Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 172:
			// For request 172 the caller always gets RESULT_OK, carrying data when it is present
			// and null when it is not, whatever resultCode this activity received.
			if (data == null) {
				setResult(RESULT_OK, null);
				finish();
				break;
			}
			setResult(RESULT_OK, data);
			finish();
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
