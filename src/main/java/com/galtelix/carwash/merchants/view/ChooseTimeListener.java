package com.galtelix.carwash.merchants.view;

/**
 * Receives the newly chosen hour or minute text, together with the position value set on the
 * popup.
 */
public interface ChooseTimeListener {
    void onHourChanged(String hour, int position);

    void onMinuteChanged(String minute, int position);
}
