/*
 * Holds one withdrawal record whose values all arrive as strings. Numeric properties are converted
 * when read, so the stored text is never validated on write. Empty values read as 0 for count,
 * type, amount and status, and text that does not parse makes the getter throw
 * NumberFormatException. Ids, timestamps and bank details are returned exactly as stored.
 */
package com.galtelix.carwash.merchants.bean;

import com.galtelix.carwash.merchants.util.StringUtils;

import java.io.Serializable;

/**
 * 提现记录bean
 */

public class ExtractRecord implements Serializable {
    private String total_counts;

    /**
     * An empty count gives 0; "12" gives 12 through Integer.valueOf, auto-unboxed to int.
     */
    public int getTotal_counts() {
        return StringUtils.isEmpty(total_counts) ? 0 : Integer.valueOf(total_counts);
    }

    public void setTotal_counts(String total_counts) {
        this.total_counts = total_counts;
    }

    public String getExtract_id() {
        return extract_id;
    }

    public void setExtract_id(String extract_id) {
        this.extract_id = extract_id;
    }

    public String getExtract_no() {
        return extract_no;
    }

    public void setExtract_no(String extract_no) {
        this.extract_no = extract_no;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    /**
     * Uses Integer.parseInt where the other int getters use Integer.valueOf. Both return the same
     * number, so "2" yields 2, and an empty value yields 0, which cannot be told apart from a real
     * type of 0.
     */
    public int getExtract_type() {
        return StringUtils.isEmpty(extract_type) ? 0 : Integer.parseInt(extract_type);
    }

    public void setExtract_type(String extract_type) {
        this.extract_type = extract_type;
    }

    /**
     * Double.valueOf turns "150.50" into 150.5, and an empty value yields 0.0. A value with a
     * thousands separator, such as "1,000", throws NumberFormatException.
     */
    public double getExtract_amount() {
        return StringUtils.isEmpty(extract_amount) ? 0 : Double.valueOf(extract_amount);
    }

    public void setExtract_amount(String extract_amount) {
        this.extract_amount = extract_amount;
    }

    public String getSettle_time() {
        return settle_time;
    }

    public void setSettle_time(String settle_time) {
        this.settle_time = settle_time;
    }

    /**
     * Uses the same conversion as the count, so an empty value and "0" both read as status 0.
     */
    public int getExtract_status() {
        return StringUtils.isEmpty(extract_status) ? 0 : Integer.valueOf(extract_status);
    }

    public void setExtract_status(String extract_status) {
        this.extract_status = extract_status;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    private String extract_id;//提现记录id
    private String extract_no;//流水号
    private String apply_time;//申请时间
    private String extract_type;//提现类型
    private String extract_amount;//提现金额
    private String settle_time;//提现完成(完成时间)
    private String extract_status;//提现状态
    private String bank_id;//银行卡id
    private String bank_no;//账号
    private String bank_name;
}
