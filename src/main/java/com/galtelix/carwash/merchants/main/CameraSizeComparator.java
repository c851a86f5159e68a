/*
 * Orders camera sizes by height first and by width only when heights match, so sorting a list of
 * sizes puts the smallest height first.
 */
package com.galtelix.carwash.merchants.main;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeComparator implements Comparator {

    final CustomCameraView view;

    public CameraSizeComparator(CustomCameraView view) {
        this.view = view;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareSizes((Camera.Size) obj1, (Camera.Size) obj2);
    }

    /**
     * Returns the difference itself; e.g. 640x480 against 800x480 ties on height and gives 640 -
     * 800 = -200, so the narrower size sorts first.
     */
    public int compareSizes(Camera.Size size1, Camera.Size size2) {
        if (size1.height != size2.height) {
            return size1.height - size2.height;
        } else {
            return size1.width - size2.width;
        }
    }
}
