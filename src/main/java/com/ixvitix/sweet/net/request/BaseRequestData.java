package com.ixvitix.sweet.net.request;

import java.util.Map;

/**
 * The JSON body of every API call: the call's parameters and the client headers
 * (HeaderUtil.getHeaders()).
 */
public class BaseRequestData<T> {

    private T data;
    private Map<String, String> headers;

    public BaseRequestData(T data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
