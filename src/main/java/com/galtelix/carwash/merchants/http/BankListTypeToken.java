/*
 * Subclassing TypeToken fixes List<BankCard> as the Gson type that getType hands to parseResponse.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.BankCard;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankListTypeToken extends TypeToken<List<BankCard>> {
    final BankListTask task;

    BankListTypeToken(BankListTask task) {
        this.task = task;
    }
}
