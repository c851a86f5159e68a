package com.galtelix.carwash.merchants.bean;

import com.galtelix.carwash.merchants.util.StringUtils;

import java.io.Serializable;

public class Station implements Serializable {

    private String all_count;
    private String all_sum;
    private String service_name;
    private String car_type;

    /**
     * Any fallback for empty or non-numeric text is whatever StringUtils.toInt returns; the setter
     * stores the text without checking it.
     */
    public int getAll_count() {
        return StringUtils.toInt(all_count);
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public double getAll_sum() {
        return StringUtils.toDouble(all_sum);
    }

    public void setAll_sum(String all_sum) {
        this.all_sum = all_sum;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public int getCar_type() {
        return StringUtils.toInt(car_type);
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }
}
