/*
 * Closes the LoginActivity when run, so the screen can be finished from a posted or delayed task.
 */
package com.galtelix.carwash.merchants.login;

class FinishRunnable implements Runnable {
    final LoginActivity activity;

    FinishRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
