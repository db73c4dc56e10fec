/*
 * Wraps the firmware API reply; DeviceFirmwareActivity uses getData only when getCode equals OK,
 * and shows getMsg otherwise.
 */
package com.telrolio.update.bean;

/**
 * 接口返回的外层：code 200 成功，msg 说明，data 数据
 */
public class BaseResult<T> {
    public static final int OK = 200;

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
}
