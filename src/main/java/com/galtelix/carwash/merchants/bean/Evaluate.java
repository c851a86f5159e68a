/*
 * Holds one shop review as a plain Serializable bean, with score, phone, car, content and
 * identifiers as strings plus an int total_counts. Setters store values as given, getters return
 * them unchanged, and toString prints every field for logging.
 */
package com.galtelix.carwash.merchants.bean;

import java.io.Serializable;

/**
 * 车店评论
 */

public class Evaluate implements Serializable {

    /**
     * Fixing the UID at 1 keeps serialized copies readable after fields are added or removed,
     * because Java then fills in missing fields with defaults instead of rejecting the stream.
     */
    private static final long serialVersionUID = 1L;


    /**
     * The score is kept as text, for example "4.5", so averaging or sorting by score needs a
     * conversion at the caller.
     */
    private String score;

    private String phone;

    /**
     * This is a primitive, so it reads 0 until set.
     */
    private int total_counts;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTotal_counts() {
        return total_counts;
    }

    public void setTotal_counts(int total_counts) {
        this.total_counts = total_counts;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getCar_wash_id() {
        return car_wash_id;
    }

    public void setCar_wash_id(String car_wash_id) {
        this.car_wash_id = car_wash_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getEvaluation_time() {
        return evaluation_time;
    }

    public void setEvaluation_time(String evaluation_time) {
        this.evaluation_time = evaluation_time;
    }

    /**
     * These fields are declared after the accessors, which Java allows; each starts as null.
     */
    private String car_no;

    private String car_wash_id;

    private String content;

    private String evaluation_id;

    private String car_type;

    private String evaluation_time;

    /**
     * Puts every field on one bracketed line; a string that was never set prints as null, and
     * total_counts prints as 0.
     */
    @Override
    public String toString() {
        return "Evaluate [score=" + score + ", phone=" + phone + ", total_counts=" + total_counts + ", car_no=" + car_no
                + ", car_wash_id=" + car_wash_id + ", content="
                + content + ", evaluation_id=" + evaluation_id + ", car_type=" + car_type + ", evaluation_time="
                + evaluation_time + "]";
    }

}
