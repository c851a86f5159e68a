package com.galtelix.carwash.merchants.http;

/**
 * One-way flag: it starts false, and cancel can only set it to true. Nothing here resets it.
 */
public class FlagHolder {
    private boolean cancelled = false;

    public boolean isCancelled(){
        return cancelled;
    }

    /**
     * Idempotent: calling this again leaves the flag true.
     */
    public void cancel(){
        this.cancelled = true;
    }
}
