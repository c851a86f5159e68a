/*
 * Subclasses Gson's TypeToken so that getType() yields Photos for parsing the upload reply.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.Photos;
import com.google.gson.reflect.TypeToken;

class UploadImageTypeToken extends TypeToken<Photos> {
    final UploadImageRequest owner;

    UploadImageTypeToken(UploadImageRequest owner) {
        this.owner = owner;
    }
}
