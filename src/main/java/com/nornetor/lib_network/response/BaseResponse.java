/*
 * Gson fills the private fields by reflection from the server's JSON. isSuccess compares only code
 * with 200, whatever msg or data hold, and a missing code reads as 0, which counts as failure.
 */
package com.nornetor.lib_network.response;

/**
 * The server's envelope: {code, msg, data}; code 200 is success.
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
