/*
 * Empty class without fields or methods; only its type distinguishes it.
 */
package com.ixvitix.sweet.event;

public class CheckNetSpeedEvent {
}
