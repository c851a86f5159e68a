/*
 * Checked exception that carries only a detail message, with no cause.
 */
package com.galtelix.carwash.merchants.http;

public class DException extends Exception {

    public DException(String detailMessage) {
        super(detailMessage);
    }
}
