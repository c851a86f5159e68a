/*
 * Stand-in for the Tencent MTA statistics SDK, which no registry serves: the exception that
 * StatService.startStatService throws when the service cannot start.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {

	private static final long serialVersionUID = 1L;

	public MtaSDkException(String message) {
		super(message);
	}
}
