/*
 * Stand-in for the Tencent MTA statistics SDK, which no registry serves: the report strategies.
 * The stand-in sends nothing, so the strategy is only recorded.
 */
package com.tencent.stat;

public enum StatReportStrategy {
	INSTANT
}
