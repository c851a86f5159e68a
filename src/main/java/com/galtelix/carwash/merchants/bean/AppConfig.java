/*
 * Holds app start-up settings as raw strings; most are returned unchanged, while url_type and
 * show_seconds are parsed to int each time they are read. The class is Serializable with no
 * declared serialVersionUID, so Java derives one from the field layout, and adding or removing a
 * field makes earlier serialized copies unreadable.
 */
package com.galtelix.carwash.merchants.bean;

import com.galtelix.carwash.merchants.util.StringUtils;

import java.io.Serializable;

/**
 * APP配置
 */

public class AppConfig implements Serializable {
    private String app_domain_url;//域名
    private String app_splash_img;//app启动页图片
    private String adv_url;//广告图
    private String url_type;
    private String show_seconds;//图片显示秒数
    private String url_title;
    private String app_domain_url2;

    public String getApp_domain_url2() {
        return app_domain_url2;
    }

    public void setApp_domain_url2(String app_domain_url2) {
        this.app_domain_url2 = app_domain_url2;
    }

    public String getApp_domain_url() {
        return app_domain_url;
    }

    public void setApp_domain_url(String app_domain_url) {
        this.app_domain_url = app_domain_url;
    }

    public String getApp_splash_img() {
        return app_splash_img;
    }

    public void setApp_splash_img(String app_splash_img) {
        this.app_splash_img = app_splash_img;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }

    /**
     * Returns -1 when StringUtils.isEmpty reports url_type empty; otherwise Integer.valueOf parses
     * it and the result is auto-unboxed, so "2" gives 2 and text such as "2a" throws
     * NumberFormatException.
     */
    public int getUrl_type() {
        return StringUtils.isEmpty(url_type) ? -1 : Integer.valueOf(url_type);
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    /**
     * Follows the same rule as getUrl_type: an empty value gives -1 and "5" gives 5, so a stored
     * "-1" reads the same as an empty one.
     */
    public int getShow_seconds() {
        return StringUtils.isEmpty(show_seconds) ? -1 : Integer.valueOf(show_seconds);
    }

    public void setShow_seconds(String show_seconds) {
        this.show_seconds = show_seconds;
    }

    public String getUrl_title() {
        return url_title;
    }

    public void setUrl_title(String url_title) {
        this.url_title = url_title;
    }
}
