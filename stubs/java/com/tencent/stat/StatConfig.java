/*
 * Stand-in for the Tencent MTA statistics SDK, which no registry serves: the settings that
 * StatService reads when it starts. Nothing is sent anywhere.
 */
package com.tencent.stat;

public class StatConfig {

	static boolean autoExceptionCaught = true;

	static StatReportStrategy sendStrategy = StatReportStrategy.INSTANT;

	public static void setAutoExceptionCaught(boolean caught) {
		autoExceptionCaught = caught;
	}

	public static void setStatSendStrategy(StatReportStrategy strategy) {
		sendStrategy = strategy;
	}
}
