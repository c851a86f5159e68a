/*
 * Posts feedback text for a user, with if_admin fixed to "1", and returns the server's header as
 * an ApiResult with no payload. The call blocks in HttpUtil.postForm, and any exception yields a
 * result with code 0 that is also passed to ErrorReporter.
 */
package com.galtelix.carwash.merchants.http;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.HashMap;
import java.util.concurrent.Callable;

class FeedBackRequest implements Callable<ApiResult<Void>> {
    final ApiService service;
    final String userId;
    final String feedbackContent;
    final String url;

    FeedBackRequest(ApiService service, String userId, String feedbackContent, String url) {
        this.service = service;
        this.userId = userId;
        this.feedbackContent = feedbackContent;
        this.url = url;
    }

    @Override
    public ApiResult<Void> call() {
		return requestFeedBack();
    }

    public ApiResult<Void> requestFeedBack() {
		ApiResult<Void> apiResult = new ApiResult<>("feedBack");

		try {
			HashMap<String, String> formData = new HashMap<>();
			formData.put("if_admin", "1");
			formData.put("user_id", userId);
			// An empty feedbackContent is dropped by HttpUtil.postForm instead of being sent as an
			// empty field.
			formData.put("feedback_content", feedbackContent);

			User user = AppState.getUser();
			if (user != null)
				formData.put("token", user.getToken());

			AppLogger.debug("feedBack" + ":req:" + formData.keySet().toString());
			String body = HttpUtil.postForm(url, formData);
			AppLogger.debug("feedBack" + ":res:" + body);

			BaseApi.parseHeader(
					apiResult, body);
		} catch (Throwable th) {
			// Catching Throwable means call() never throws, so callers always receive an
			// ApiResult.
			th.printStackTrace();
			apiResult.setCode(0);
			apiResult.setError(th);
			ErrorReporter.handleError(BaseApplication.getInstance(), apiResult);
		}

		return apiResult;
	}
}
