package com.galtelix.carwash.merchants.web;

import java.io.Serializable;

/**
 * What a page shares: title, text, link and the URL of the picture shown with it. SharePopupWindow
 * falls back to AppState's share texts when it has none.
 */
public class ShareData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String shareUrl;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
