/*
 * Receives the result of an asynchronous image download started by the share popup. On failure it
 * hides the loading indicator and shows a short toast. On a response it copies the body into the
 * target file, closes both streams, and then passes the file path and the clicked button id to
 * doShare.
 */
package com.galtelix.carwash.merchants.view;

import android.widget.Toast;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ImageDownloadCallback implements Callback{
	final SharePopupWindow dialog;
	final File file;
	/**
	 * Id of the share button that started the download, handed back unchanged to doShare so it can
	 * pick the share target.
	 */
	final int requestCode;
	

	ImageDownloadCallback(SharePopupWindow dialog,File file,int requestCode){
		this.dialog = dialog;
		this.file = file;
		this.requestCode = requestCode;
	}
	
	@Override
	public void onFailure(Request request, IOException e) {
		dialog.setProgressVisible(false);
		//提示分享的图片地址有误
		ToastHelper.show(dialog.m_Activity, "\u5206\u4eab\u7684\u56fe\u7247\u5730\u5740\u6709\u8bef", Toast.LENGTH_SHORT);
	}

	@Override
	public void onResponse(Response response) {
		
		InputStream is = null;
	    byte[] buf = new byte[1024];
	    int len = 0;
	    FileOutputStream fos = null;

		try {
			is = response.body().byteStream();
		
			// An old copy is removed first so that createNewFile makes a fresh, empty file to
			// write into.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(file);

			// write to the local file
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		dialog.doShare(file.toString(), requestCode);
	}
                          
}
