/*
 * Uploads the image at imagePath as a multipart post, with the token as the only extra field when
 * a user is logged in, and parses the reply into Photos through UploadImageTypeToken. Any failure,
 * such as a file that cannot be read, ends as an ApiResult with code 0.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.concurrent.Callable;

class UploadImageRequest implements Callable<ApiResult<Photos>> {
    final ApiService service;
    final String url;
    final String imagePath;

    UploadImageRequest(ApiService service, String url, String imagePath) {
        this.service = service;
        this.url = url;
        this.imagePath = imagePath;
    }

    @Override
    public ApiResult<Photos> call() {
		return requestUpload();
    }

    public ApiResult<Photos> requestUpload() {
		ApiResult<Photos> apiResult = new ApiResult<>("img_upload");

		try {
			// With no logged-in user the map stays empty and only the file part is sent.
			HashMap<String, String> formData = new HashMap<>();

			User user = AppState.getUser();
			if (user != null)
				formData.put("token", user.getToken());

			AppLogger.debug("img_upload" + ":req:" + formData.keySet().toString());
			String body = HttpUtil.postMultipart(url, formData, imagePath);
			AppLogger.debug("img_upload" + ":res:" + body);

			BaseApi.parseResponse(
					apiResult, body, new UploadImageTypeToken(this).getType());
		} catch (Throwable th) {
			th.printStackTrace();
			apiResult.setCode(0);
			apiResult.setError(th);
			ErrorReporter.handleError(BaseApplication.getInstance(), apiResult);
		}

		return apiResult;
	}
}
