/*
 * Subclasses Gson's TypeToken so that getType() yields AppConfig for parsing the start-info reply.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.AppConfig;
import com.google.gson.reflect.TypeToken;

class StartInfoTypeToken extends TypeToken<AppConfig> {
    final StartInfoRequest owner;

    StartInfoTypeToken(StartInfoRequest owner) {
        this.owner = owner;
    }
}
