/*
 * Holds one public mutable int state; the no-argument constructor leaves it 0.
 */
package com.ixvitix.sweet.event;

public class AnchorStateEvent {
    public int state;

    public AnchorStateEvent(int state) {
        this.state = state;
    }

    public AnchorStateEvent() {
    }
}
