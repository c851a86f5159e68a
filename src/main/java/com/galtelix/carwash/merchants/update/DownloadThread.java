package com.galtelix.carwash.merchants.update;

class DownloadThread extends Thread {

	final UpdateManager owner;

	DownloadThread(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// downloadApk only queues the OkHttp call; progress comes back through the handler.
		owner.downloadApk(owner.apkUrl);
	}

}
