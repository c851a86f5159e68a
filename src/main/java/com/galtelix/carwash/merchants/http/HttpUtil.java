/*
 * Sends blocking form and multipart POSTs with OkHttp and returns the reply body as a string, and
 * starts asynchronous GETs whose replies go to a supplied Callback. Each method builds a new
 * OkHttpClient, so no connection or timeout settings carry over between calls. Form fields whose
 * value is empty or the literal text "null" are left out of every POST.
 */
package com.galtelix.carwash.merchants.http;

import android.text.TextUtils;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

public class HttpUtil {

	/**
	 * Every uploaded file is labelled with this type, whatever its real format.
	 */
	private static final MediaType imageType = MediaType.parse("image/jpg"); //设置Mime类型

	final static Cache cache;
	static {
		cache = new Cache(
				BaseApplication.getInstance().getFileStreamPath("cache"),
				Long.MAX_VALUE);
	}

	/**
	 * Blocks until the whole reply is read, which suits the Request classes' call() methods rather
	 * than the main thread; only the connect timeout is set, at 15 seconds. Example: {phone=5,
	 * verify_code="", token="null"} posts only phone=5.
	 */
	public static String postForm(
			String url, Map<String, String> fromData) throws IOException {
		AppLogger.debug("url"+" = "+url);

		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(15, TimeUnit.SECONDS);

		FormEncodingBuilder formBuilder = new FormEncodingBuilder();
		boolean isBodyParam = false;
		if (fromData != null) {
			for (Entry<String, String> entry : fromData.entrySet()) {
				if (!TextUtils.isEmpty(entry.getValue()) && (!"null".equals(entry.getValue()))) {
					isBodyParam = true;
					formBuilder.add(entry.getKey(), entry.getValue());
				}
			}
		}

		Request request;
		if (isBodyParam) {
			RequestBody body = formBuilder.build();
			request = new Request.Builder()
					.url(url)
					.post(body)
					.build();
		} else {
			request = new Request.Builder()
					.url(url)
					.post(RequestBody.create(null, new byte[0]))
					.build();
		}

		// The status is not checked here: an error reply's body is returned like any other, and
		// only transport failures throw IOException.
		return client.newCall(request).execute().body().string();
	}

	/**
	 * Same as postForm except that the caller sets the connect timeout in seconds, as
	 * DomainUrlRequest does with 3.
	 */
	public static String postFormWithTimeout(
			String url, Map<String, String> fromData, long timeout) throws IOException {
		AppLogger.debug("url"+" = "+url);

		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(timeout, TimeUnit.SECONDS);

		FormEncodingBuilder formBuilder = new FormEncodingBuilder();
		boolean isBodyParam = false;
		if (fromData != null) {
			for (Entry<String, String> entry : fromData.entrySet()) {
				if (!TextUtils.isEmpty(entry.getValue()) && (!"null".equals(entry.getValue()))) {
					isBodyParam = true;
					formBuilder.add(entry.getKey(), entry.getValue());
				}
			}
		}

		Request request;
		if (isBodyParam) {
			RequestBody body = formBuilder.build();
			request = new Request.Builder()
					.url(url)
					.post(body)
					.build();
		} else {
			request = new Request.Builder()
					.url(url)
					.post(RequestBody.create(null, new byte[0]))
					.build();
		}

		return client.newCall(request).execute().body().string();
	}

	/**
	 * Sends the kept fields and the image at imagePath as a multipart form, the file under the
	 * part name "file" with its own file name. No timeout is set, so OkHttp's defaults apply.
	 */
	public static String postMultipart(String url, Map<String, String> formData, String imagePath) throws IOException {
		OkHttpClient client = new OkHttpClient();
		MultipartBuilder formBuilder = new MultipartBuilder()
				.type(MultipartBuilder.FORM);

		if (formData != null) {
			for (Entry<String, String> entry : formData.entrySet()) {
				if (!TextUtils.isEmpty(entry.getValue()) && (!"null".equals(entry.getValue())))
					formBuilder.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}

		File file = new File(imagePath); //生成文件

		formBuilder.addFormDataPart(
				"file",					// 请求的名字
				file.getName(), 		// 文件的名字，服务器端用来解析的
				RequestBody.create(imageType, file) //创建RequestBody，把上传的文件放入
		);

		RequestBody body = formBuilder.build();
		Request request = new Request.Builder().url(url)
				.post(body)
				.build();
		return client.newCall(request).execute().body().string();
	}

	/**
	 * Returns at once; DownloadCallback writes the file when the reply arrives, and only errors
	 * raised while building or queueing the call are logged here.
	 */
	public static void downloadFile(String url, File file) {
		try {
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder().url(url).build();
			Call call = client.newCall(request);

			DownloadCallback callback = new DownloadCallback(file, url);
			call.enqueue(callback);
		} catch (Exception e) {
			AppLogger.error("download apk file error", e);
		}
	}

	public static void enqueueGet(String url, Callback callback) {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(url).build();
		Call call = client.newCall(request);

		call.enqueue(callback);
	}
}
