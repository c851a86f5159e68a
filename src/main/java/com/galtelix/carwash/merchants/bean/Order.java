/*
 * Carries one wash order as a Serializable bean. Flags such as if_finished and if_canceled, the
 * creation time, and member, car, shop and payment details are strings, while paid_status,
 * order_type, service_type, order_state and total_counts are ints. Of the two constructors, the
 * five-argument one fills only the four flags and create_time, and the no-argument one leaves
 * every field at its default, so the rest must be set through the setters afterwards. No getter
 * converts or checks its value.
 */
package com.galtelix.carwash.merchants.bean;

import java.io.Serializable;

/**
 * 订单
 */

public class Order implements Serializable {

    /**
     * An explicit UID keeps serialized orders readable after compatible field changes;
     * getSerialVersionUID just returns this 1.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Int fields default to 0, so an order whose paid_status, order_type or service_type was never
     * set cannot be told apart from one set to 0.
     */
    private int paid_status;
    private String service_id;
    private int order_type;
    private int service_type;

    public int getPaid_status() {
        return paid_status;
    }

    public void setPaid_status(int paid_status) {
        this.paid_status = paid_status;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    /**
     * This method is static, so it reads the class constant without needing an instance; the value
     * it returns is always 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * order_state is an int while state further down is a string. The two are stored
     * independently, and nothing here keeps them in step.
     */
    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_wash_name() {
        return car_wash_name;
    }

    public void setCar_wash_name(String car_wash_name) {
        this.car_wash_name = car_wash_name;
    }

    public String getCar_wash_address() {
        return car_wash_address;
    }

    public void setCar_wash_address(String car_wash_address) {
        this.car_wash_address = car_wash_address;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public int getTotal_counts() {
        return total_counts;
    }

    public void setTotal_counts(int total_counts) {
        this.total_counts = total_counts;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The if_ flags are strings rather than booleans. Their values are whatever the code filling
     * them uses, and nothing in this class parses them.
     */
    public String getIf_over_time() {
        return if_over_time;
    }

    public void setIf_over_time(String if_over_time) {
        this.if_over_time = if_over_time;
    }

    public String getIf_canceled() {
        return if_canceled;
    }

    public void setIf_canceled(String if_canceled) {
        this.if_canceled = if_canceled;
    }

    public String getIf_finished() {
        return if_finished;
    }

    public void setIf_finished(String if_finished) {
        this.if_finished = if_finished;
    }

    public String getIf_evaluationed() {
        return if_evaluationed;
    }

    public void setIf_evaluationed(String if_evaluationed) {
        this.if_evaluationed = if_evaluationed;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAverage_score() {
        return average_score;
    }

    public void setAverage_score(String average_score) {
        this.average_score = average_score;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCar_wash_id() {
        return car_wash_id;
    }

    public void setCar_wash_id(String car_wash_id) {
        this.car_wash_id = car_wash_id;
    }

    public String getEvaluation_counts() {
        return evaluation_counts;
    }

    public void setEvaluation_counts(String evaluation_counts) {
        this.evaluation_counts = evaluation_counts;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Money is kept as text, for example "30.00", so arithmetic needs a conversion at the caller.
     */
    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Parameters arrive in the order if_finished, if_canceled, if_over_time, if_evaluationed,
     * create_time, which differs from the assignment order below. Callers must follow the
     * signature: new Order(a, b, c, d, t) puts a into if_finished and c into if_over_time. Every
     * other field stays null or 0.
     */
    public Order(String if_finished, String if_canceled, String if_over_time, String if_evaluationed, String create_time) {
        this.if_over_time = if_over_time;
        this.if_canceled = if_canceled;
        this.if_finished = if_finished;
        this.if_evaluationed = if_evaluationed;
        this.create_time = create_time;
    }


    /**
     * These fields are declared after the accessors and the constructor, which Java allows; the
     * string fields start as null.
     */
    private int order_state;

    private String member_name;

    private String car_id;

    private String evaluation_id;
    private String car_brand;
    private String car_wash_name;
    private String car_wash_address;

    private String out_trade_no;
    private String member_phone;
    private int total_counts;

    private String distance;
    private String logo;
    private String if_over_time;
    private String if_canceled;
    private String if_finished;
    private String create_time;
    private String if_evaluationed;
    private String address;
    private String average_score;
    private String car_no;
    private String car_type;
    private String car_wash_id;
    private String evaluation_counts;
    private String member_id;
    private String name;
    private String order_id;
    private String pay_money;
    private String pay_type;
    private String server_time;
    private String state;

    /**
     * This constructor is needed because declaring the five-argument one stops Java from supplying
     * a default constructor. Without it, any call to new Order(), or any creation of the class
     * through a no-argument constructor, would fail.
     */
    public Order() {
    }
}
