package com.galtelix.carwash.merchants.update;

import com.galtelix.carwash.merchants.util.AppLogger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Streams the APK into apkFile on an OkHttp thread and reports progress through UpdateManager's
 * handler.
 */
class DownloadCallback implements Callback {

	final UpdateManager owner;

	DownloadCallback(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		owner.sendMessageWhat(-1, 0);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			ResponseBody responseBody = response.body();
			// contentLength is -1 when the server sends no length. The percent then goes negative;
			// the whole stream read then stands for the length.
			owner.fileSize = responseBody.contentLength();
			inputStream = responseBody.byteStream();
			if (null != inputStream) {
				AppLogger.log("file===" + owner.apkFile.getAbsolutePath());
				fos = new FileOutputStream(owner.apkFile);
				byte[] buffer = new byte[8192];
				int current;
				float totalLength = 0;
				while ((current = inputStream.read(buffer)) != -1) {
					fos.write(buffer, 0, current);
					totalLength += current;
					// The percent is taken from bytes so far: 4,194,304 of 8,388,608 gives 50. One
					// message is sent per chunk of up to 8 KB.
					owner.sendMessageWhat(1, (int) (totalLength * 100 / owner.fileSize));
				}
				if (owner.fileSize < 0) owner.fileSize = totalLength;
			}
		} catch (Exception e) {
			// A broken transfer leaves a short file, which the check below reports once.
		} finally {
			if (null != fos) {
				fos.close();
			}
			if (null != inputStream) {
				inputStream.close();
			}
		}
		// the download only counts when the whole file arrived
		if (owner.apkFile != null && owner.apkFile.exists() && owner.apkFile.length() == owner.fileSize) {
			owner.sendMessageWhat(2, 0);
		} else {
			owner.sendMessageWhat(-1, 0);
		}
	}

}
