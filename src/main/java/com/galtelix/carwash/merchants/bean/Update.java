/*
 * Serializable bean holding one server response about sharing and app updates. It carries a status
 * code and the share picture, title, content and link, then the latest Android version's code,
 * name, notes, forced-update flag, release date and download address, plus an info type and a city
 * id. Each accessor only reads or writes its field.
 */
package com.galtelix.carwash.merchants.bean;

import java.io.Serializable;

public class Update implements Serializable {
    /**
     * An int status with no values defined here; its meaning is left to the code that reads it.
     */
    private int status;

    private String share_pic;

    private String share_title;//分享标题

    private String share_content;//分享内容

    private String share_url;

    //android发现新版本
    private int version_code;//版本号

    /**
     * The display name as a string, kept apart from the numeric version_code that a caller can
     * compare.
     */
    private String cur_ver_no;//新版本名称

    private String update_content;//更新内容

    /**
     * An int rather than a boolean, so callers must agree on which value means the update is
     * forced; this class does not check it.
     */
    private int if_forced_update;//是否需要强制更新

    /**
     * Kept as text, so no date parsing or format check happens in this bean.
     */
    private String cur_ver_date;//新版本发布日期

    private String cur_ver_url;//下载地址

    private String info_type;

    private String city_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getCur_ver_no() {
        return cur_ver_no;
    }

    public void setCur_ver_no(String cur_ver_no) {
        this.cur_ver_no = cur_ver_no;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public int getIf_forced_update() {
        return if_forced_update;
    }

    public void setIf_forced_update(int if_forced_update) {
        this.if_forced_update = if_forced_update;
    }

    public String getCur_ver_date() {
        return cur_ver_date;
    }

    public void setCur_ver_date(String cur_ver_date) {
        this.cur_ver_date = cur_ver_date;
    }

    public String getCur_ver_url() {
        return cur_ver_url;
    }

    public void setCur_ver_url(String cur_ver_url) {
        this.cur_ver_url = cur_ver_url;
    }

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
