/*
 * Captures User as a generic type for gson when parsing the login reply's data.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.bean.User;
import com.google.gson.reflect.TypeToken;

 class LoginTypeToken extends TypeToken<User> {
    final LoginTask task;
   LoginTypeToken(LoginTask task) {
    this.task = task;
   }
}
