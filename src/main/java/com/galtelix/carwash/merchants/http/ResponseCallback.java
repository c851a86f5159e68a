/*
 * Defines the callback shape for request results: onResult is required, while onStart and onEnd do
 * nothing by default.
 */
package com.galtelix.carwash.merchants.http;

public abstract class  ResponseCallback<T>{

	public void onStart() {
	}

	public abstract void onResult(T result);

	public void onEnd() {
	}
}
