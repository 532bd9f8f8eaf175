/*
 * Reuses UserListViewModel's paged list loading unchanged and adds no members.
 */
package com.ixvitix.sweet.viewmodel;

public class VoiceAnchorViewModel extends UserListViewModel {//语音主播
}
