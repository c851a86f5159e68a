/*
 * Captures StationService as a generic type so gson can parse the station-service reply's data
 * member.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.StationService;
import com.google.gson.reflect.TypeToken;

 class StationServiceTypeToken extends TypeToken<StationService> {
    final StationServiceTask task;
   StationServiceTypeToken(StationServiceTask task) {
    this.task = task;
   }
}
