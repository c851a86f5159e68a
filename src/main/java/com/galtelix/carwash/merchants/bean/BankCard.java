package com.galtelix.carwash.merchants.bean;

import com.galtelix.carwash.merchants.util.StringUtils;

import java.io.Serializable;

/**
 * A bank card the merchant withdraws to, with its per-withdrawal limits.
 */
public class BankCard implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized cards readable across recompiles while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String bank_id;
    private String bank_no;
    private String bank_name;
    private String max_extract_money;
    private String min_extract_money;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public double getMax_extract_money() {
        return StringUtils.toDouble(max_extract_money);
    }

    public double getMin_extract_money() {
        return StringUtils.toDouble(min_extract_money);
    }
}
