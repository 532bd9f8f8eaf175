/*
 * Carries one int count, given at construction and replaceable through setTimeCount; values are
 * stored unchecked, negatives included.
 */
package com.ixvitix.sweet.event;

public class WorkTimeChanggeEvent {
    private int timeCount;

    public WorkTimeChanggeEvent(int timeCount) {
        this.timeCount = timeCount;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }
}
