/*
 * Wraps one mutable boolean flag, set by the constructor or setFast and read through isFast.
 */
package com.ixvitix.sweet.event;

public class NetSpeedResultEvent {
    private boolean isFast;

    public NetSpeedResultEvent(boolean isFast) {
        this.isFast = isFast;
    }

    public boolean isFast() {
        return isFast;
    }

    public void setFast(boolean fast) {
        isFast = fast;
    }
}
