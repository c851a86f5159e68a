package com.galtelix.carwash.merchants.bean;

import java.io.Serializable;

/**
 * A photo of the car wash; is_top "1" marks the cover. An upload reply carries the stored
 * address in photo_addrs.
 */
public class Photos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String photo_id;
    private String photo_addr;
    private String is_top;
    private String photo_addrs;

    public Photos() {
    }

    public Photos(String photo_addr) {
        this.photo_addr = photo_addr;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPhoto_addr() {
        return photo_addr;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getPhotoAddrs() {
        return photo_addrs;
    }
}
