/*
 * Subclasses Gson's TypeToken so that getType() yields Update for parsing the update reply.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.Update;
import com.google.gson.reflect.TypeToken;

class UpdateTypeToken extends TypeToken<Update> {
    final UpdateRequest owner;

    UpdateTypeToken(UpdateRequest owner) {
        this.owner = owner;
    }
}
