package com.yc.pedometer.listener;

/**
 * A quick switch (one feature bit) was turned on or off on the band.
 */
public interface QuickSwitchListener {
    /**
     * functionType names the feature bit; isOpen is its new state.
     */
    void OnSwitchChange(int functionType, boolean isOpen);
}
