package com.rendavio.nmbd.bean;

/**
 * Common envelope of the server's replies: {"success":bool, "msg":..., "message":..., "total":int}.
 * The XxxResponse beans extend it and add their own rows.
 */
public class BaseInfo {
    private boolean success;
    private String msg;
    private String message;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
