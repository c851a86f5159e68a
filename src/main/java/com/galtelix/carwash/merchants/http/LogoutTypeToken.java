/*
 * Captures User as a generic type for gson when parsing the logout reply's data.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.User;
import com.google.gson.reflect.TypeToken;

 class LogoutTypeToken extends TypeToken<User> {
    final LogoutTask task;
   LogoutTypeToken(LogoutTask task) {
    this.task = task;
   }
}
