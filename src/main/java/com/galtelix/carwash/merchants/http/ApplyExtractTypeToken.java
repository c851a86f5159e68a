/*
 * Subclassing fixes the Gson type argument, so getType returns ExtractRecord for parseResponse to
 * decode into.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.google.gson.reflect.TypeToken;

class ApplyExtractTypeToken extends TypeToken<ExtractRecord> {
    final ApplyExtractTask task;

    ApplyExtractTypeToken(ApplyExtractTask task) {
        this.task = task;
    }
}
