/*
 * Holds an anchor id with an int unlock flag and a chance time.
 */
package com.ixvitix.sweet.bean;

public class UnlockFreeChanceTimeBean {

    public long anchorId;
    public int isUnlock;
    public int chanceTime;
}
