package com.galtelix.carwash.merchants.http;

/**
 * One-way flag: it starts false, and markFlag can only set it to true. Nothing here resets it.
 */
public class FlagHolder {
    private boolean flag = false;

    public boolean isFlag(){
        return flag;
    }

    /**
     * Idempotent: calling this again leaves the flag true.
     */
    public void markFlag(){
        this.flag = true;
    }
}
