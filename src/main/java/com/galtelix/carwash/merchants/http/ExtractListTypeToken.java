/*
 * Subclassing TypeToken pins List<ExtractRecord> as the Gson type that getType returns for
 * parseResponse to decode.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ExtractListTypeToken extends TypeToken<List<ExtractRecord>> {
    final ExtractListTask task;

    ExtractListTypeToken(ExtractListTask task) {
        this.task = task;
    }
}
