/*
 * Pairs gift data with a response whose payload is a string.
 */
package com.ixvitix.sweet.bean;

import com.nornetor.lib_network.response.BaseResponse;

public class SendGiftBean {
    public GiftDataBean giftData;
    public BaseResponse<String> response;
}
