/*
 * When run, ends the whole process with exit status 0, whatever state the activity is in.
 */
package com.galtelix.carwash.merchants.main;

class ExitRunnable implements Runnable {
	final MainActivity activity;

	ExitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		System.exit(0);

	}

}
