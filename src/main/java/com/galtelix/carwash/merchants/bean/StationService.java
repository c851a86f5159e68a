package com.galtelix.carwash.merchants.bean;

import com.galtelix.carwash.merchants.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class StationService implements Serializable {

    private String account_status;
    private String account_amount;
    private String max_extract_money;
    private String min_extract_money;
    private String account_remainder;


    /**
     * Serializing this object also serializes these lists, which succeeds only if the list
     * implementation passed in is itself Serializable; the Station elements are.
     */
    private List<Station> today_count;
    private List<Station> month_count;
    private List<Station> total_count;

    public int getAccount_status() {
        return StringUtils.toInt(account_status);
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    public double getAccount_amount() {
        return StringUtils.toDouble(account_amount);
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public double getMax_extract_money() {
        return StringUtils.toDouble(max_extract_money);
    }

    public void setMax_extract_money(String max_extract_money) {
        this.max_extract_money = max_extract_money;
    }

    public double getMin_extract_money() {
        return StringUtils.toDouble(min_extract_money);
    }

    public void setMin_extract_money(String min_extract_money) {
        this.min_extract_money = min_extract_money;
    }

    public double getAccount_remainder() {
        return StringUtils.toDouble(account_remainder);
    }

    public void setAccount_remainder(String account_remainder) {
        this.account_remainder = account_remainder;
    }

    public List<Station> getToday_count() {
        return today_count;
    }

    public void setToday_count(List<Station> today_count) {
        this.today_count = today_count;
    }

    public List<Station> getMonth_count() {
        return month_count;
    }

    public void setMonth_count(List<Station> month_count) {
        this.month_count = month_count;
    }

    public List<Station> getTotal_count() {
        return total_count;
    }

    public void setTotal_count(List<Station> total_count) {
        this.total_count = total_count;
    }
}
