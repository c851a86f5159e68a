/*
 * Subclassing TypeToken fixes List<Photos> as the Gson type that getType returns for
 * parseResponse.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.Photos;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PhotoListTypeToken extends TypeToken<List<Photos>> {
    final PhotoListTask task;

    PhotoListTypeToken(PhotoListTask task) {
        this.task = task;
    }
}
