/*
 * Subclasses Gson's TypeToken so that getType() yields AppConfig for parsing the domain reply.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.AppConfig;
import com.google.gson.reflect.TypeToken;

class DomainUrlTypeToken extends TypeToken<AppConfig> {
    final DomainUrlRequest owner;

    DomainUrlTypeToken(DomainUrlRequest owner) {
        this.owner = owner;
    }
}
