/*
 * Receives the bytes of a captured picture and stores them in the camera view's pictureData, where
 * PictureSaveThread later reads them to save the file.
 */
package com.galtelix.carwash.merchants.main;

import android.hardware.Camera;

class CameraPictureCallback implements Camera.PictureCallback {

    final CustomCameraView view;

    CameraPictureCallback(CustomCameraView view) {
        this.view = view;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        view.pictureData = data;
    }
}
