/*
 * Empty class with no fields or methods; its type alone carries meaning.
 */
package com.ixvitix.sweet.event;

public class AddWithdrawAccountEvent {
}
