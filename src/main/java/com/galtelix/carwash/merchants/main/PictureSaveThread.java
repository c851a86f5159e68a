/*
 * Saves the camera view's picture bytes into the image directory on a background thread and
 * reports the result to a handler. On failure the message's what is 0. Otherwise what is 1 when
 * type is 1 and 2 for any other type, and obj holds the full file path.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;

class PictureSaveThread extends Thread {

    final CustomCameraView view;
    final int type;
    final Handler handler;

    PictureSaveThread(CustomCameraView view, int type, Handler handler) {
        this.view = view;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        try {
            // saveJpeg returns a name relative to imageDirectory, so the full path is the
            // directory and that name joined together.
            String path = PhotoUtils.saveJpeg(MyCameraActivity.imageDirectory, view.pictureData);
            // No name (storage not mounted) or no file behind it is a failure.
            if (path == null || !new File(MyCameraActivity.imageDirectory + path).exists())
                throw new FileNotFoundException(MyCameraActivity.imageDirectory + path);
            // E.g. type 1 gives what 1, while type 0 or 3 both give what 2, with the same path in
            // obj.
            msg.what = type == 1 ? 1 : 2;
            msg.obj = MyCameraActivity.imageDirectory + path;
        } catch (Exception e) {
            msg.what = 0;
            e.printStackTrace();
        }
        // A message is sent on both the success and the failure path, so the handler receives a
        // result for each save attempt.
        handler.sendMessage(msg);
    }
}
