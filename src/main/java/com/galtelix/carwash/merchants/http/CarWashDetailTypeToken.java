/*
 * Captures CarShop as a generic type so gson can parse the detail reply's data member.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.CarShop;
import com.google.gson.reflect.TypeToken;

 class CarWashDetailTypeToken extends TypeToken<CarShop> {
    final CarWashDetailTask task;
   CarWashDetailTypeToken(CarWashDetailTask task) {
    this.task = task;
   }
}
