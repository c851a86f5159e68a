/*
 * Subclassing TypeToken fixes List<Order> as the Gson type that getType gives parseResponse.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.Order;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<Order>> {
    final OrderListTask task;

    OrderListTypeToken(OrderListTask task) {
        this.task = task;
    }
}
