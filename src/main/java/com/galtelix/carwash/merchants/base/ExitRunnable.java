/*
 * Runnable that ends the process with System.exit(0) when run; BaseApplication.exitApp posts it.
 */
package com.galtelix.carwash.merchants.base;

class ExitRunnable implements Runnable {
	final BaseApplication application;
	ExitRunnable(BaseApplication application){
		this.application = application;
	}
	@Override
	public void run() {
		System.exit(0);
	}
	
	
}
