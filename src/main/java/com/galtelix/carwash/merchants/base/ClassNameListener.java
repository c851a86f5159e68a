/*
 * Callback for finish broadcasts that carry a non-empty className extra.
 */
package com.galtelix.carwash.merchants.base;

public interface ClassNameListener {
    public void onClassNameReceived( String className);
}
