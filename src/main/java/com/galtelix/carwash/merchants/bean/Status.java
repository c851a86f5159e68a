/*
 * Carries a merchant's account figures and sales statistics as a plain serializable bean. It holds
 * an account status, plus an account amount and a maximum withdrawal kept as text. It also holds a
 * remainder, two unit prices, and, for each of three periods (day, month, total), a count, a money
 * sum, and per-category quantities and amounts for car, suv and service. Every accessor reads or
 * writes one field with no checks, except the two getters for the text-held amounts, which parse
 * on read. Nothing here keeps the period figures consistent, so a relation such as day_count
 * equalling day_car plus day_suv plus day_service holds only if whoever fills the object makes it
 * hold.
 */
package com.galtelix.carwash.merchants.bean;

import com.galtelix.carwash.merchants.util.StringUtils;

import java.io.Serializable;

/**
 * 状态对象
 *
 */
public class Status implements Serializable {

    private String account_status; //认证状态
    /**
     * Stored as the text received and converted only in getAccount_amount, so an unparsable value
     * is kept without error until that getter runs.
     */
    private String account_amount;//账户余额
    /**
     * A separate double, not derived from account_amount; setting one leaves the other unchanged.
     */
    private double account_remainder; //账户余额
    /**
     * Text like account_amount, parsed only by getMax_extract_money.
     */
    private String max_extract_money; //最大可提现金额
    private double car_price;//转泵原价
    private double suv_price;//两驱原价
    /**
     * Like day_money and the month and total count/money pairs, this field is not computed from
     * the per-category fields beside it.
     */
    private int day_count;
    private double day_money;
    private int day_car;//日转泵数量
    private int day_suv;//日两驱数量
    private int day_service;//日服务数量
    private double day_car_money;//日转泵金额
    private double day_suv_money;//日两驱金额
    private double day_service_money;//日服务金额
    private int month_count;
    private double month_money;
    private int month_car;//月转泵数量
    private int month_suv;//月两驱数量
    private int month_service;//月服务数量
    private double month_car_money;//月转泵金额
    private double month_suv_money;//月两驱金额
    private double month_service_money;//月服务金额
    private int total_count;
    private double total_money;
    private int total_car;//总转泵数量
    private int total_suv;//总两驱数量
    private int total_service;//总服务数量
    private double total_car_money;//总转泵金额
    private double total_suv_money;//总两驱金额
    private double total_service_money;//总服务金额

    public String getAccount_status() {
        return account_status;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    /**
     * Returns 0 when StringUtils.isEmpty reports the text empty; otherwise Double.valueOf parses
     * it, so "12.5" gives 12.5 and non-numeric text such as "abc" throws NumberFormatException.
     * The return type is double while setAccount_amount takes a String, so the read and write
     * sides of this property differ in type.
     */
    public double getAccount_amount() {
        return StringUtils.isEmpty(account_amount) ? 0 : Double.valueOf(account_amount);
    }

    /**
     * Accepts any string without validation; the only check happens when the getter parses it.
     */
    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    /**
     * Same parsing as getAccount_amount: empty gives 0, "300" gives 300.0, and non-numeric text
     * throws NumberFormatException. Returns double though the setter takes a String.
     */
    public double getMax_extract_money() {
        return StringUtils.isEmpty(max_extract_money) ? 0 : Double.valueOf(max_extract_money);
    }

    public void setMax_extract_money(String max_extract_money) {
        this.max_extract_money = max_extract_money;
    }

    public double getCar_price() {
        return car_price;
    }

    public void setCar_price(double car_price) {
        this.car_price = car_price;
    }

    public double getSuv_price() {
        return suv_price;
    }

    public void setSuv_price(double suv_price) {
        this.suv_price = suv_price;
    }

    /**
     * Read as a plain double with no parsing, unlike getAccount_amount.
     */
    public double getAccount_remainder() {
        return account_remainder;
    }

    public void setAccount_remainder(double account_remainder) {
        this.account_remainder = account_remainder;
    }

    public int getDay_count() {
        return day_count;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public double getDay_money() {
        return day_money;
    }

    public void setDay_money(double day_money) {
        this.day_money = day_money;
    }

    public int getDay_car() {
        return day_car;
    }

    public void setDay_car(int day_car) {
        this.day_car = day_car;
    }

    public int getDay_suv() {
        return day_suv;
    }

    public void setDay_suv(int day_suv) {
        this.day_suv = day_suv;
    }

    public int getDay_service() {
        return day_service;
    }

    public void setDay_service(int day_service) {
        this.day_service = day_service;
    }

    public double getDay_car_money() {
        return day_car_money;
    }

    public void setDay_car_money(double day_car_money) {
        this.day_car_money = day_car_money;
    }

    public double getDay_suv_money() {
        return day_suv_money;
    }

    public void setDay_suv_money(double day_suv_money) {
        this.day_suv_money = day_suv_money;
    }

    public double getDay_service_money() {
        return day_service_money;
    }

    public void setDay_service_money(double day_service_money) {
        this.day_service_money = day_service_money;
    }

    public int getMonth_count() {
        return month_count;
    }

    public void setMonth_count(int month_count) {
        this.month_count = month_count;
    }

    public double getMonth_money() {
        return month_money;
    }

    public void setMonth_money(double month_money) {
        this.month_money = month_money;
    }

    public int getMonth_car() {
        return month_car;
    }

    public void setMonth_car(int month_car) {
        this.month_car = month_car;
    }

    public int getMonth_suv() {
        return month_suv;
    }

    public void setMonth_suv(int month_suv) {
        this.month_suv = month_suv;
    }

    public int getMonth_service() {
        return month_service;
    }

    public void setMonth_service(int month_service) {
        this.month_service = month_service;
    }

    public double getMonth_car_money() {
        return month_car_money;
    }

    public void setMonth_car_money(double month_car_money) {
        this.month_car_money = month_car_money;
    }

    public double getMonth_suv_money() {
        return month_suv_money;
    }

    public void setMonth_suv_money(double month_suv_money) {
        this.month_suv_money = month_suv_money;
    }

    public double getMonth_service_money() {
        return month_service_money;
    }

    public void setMonth_service_money(double month_service_money) {
        this.month_service_money = month_service_money;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public int getTotal_car() {
        return total_car;
    }

    public void setTotal_car(int total_car) {
        this.total_car = total_car;
    }

    public int getTotal_suv() {
        return total_suv;
    }

    public void setTotal_suv(int total_suv) {
        this.total_suv = total_suv;
    }

    public int getTotal_service() {
        return total_service;
    }

    public void setTotal_service(int total_service) {
        this.total_service = total_service;
    }

    public double getTotal_car_money() {
        return total_car_money;
    }

    public void setTotal_car_money(double total_car_money) {
        this.total_car_money = total_car_money;
    }

    public double getTotal_suv_money() {
        return total_suv_money;
    }

    public void setTotal_suv_money(double total_suv_money) {
        this.total_suv_money = total_suv_money;
    }

    public double getTotal_service_money() {
        return total_service_money;
    }

    public void setTotal_service_money(double total_service_money) {
        this.total_service_money = total_service_money;
    }
}
