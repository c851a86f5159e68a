/*
 * Callback that receives whether saving a picture succeeded, together with the file involved.
 */
package com.galtelix.carwash.merchants.main;

import java.io.File;

public interface PictureSavedListener {
    void onResult(boolean result, File file);
}
