/*
 * Holds one API call's outcome: a numeric code, a message, an optional Throwable, a typed payload
 * and a tag fixed at construction. Success means the code equals 1, so a new result reads as
 * successful until something sets another code, as the tasks do with 0 on failure.
 */
package com.galtelix.carwash.merchants.http;

public class ApiResult<T> {
    private int code = 1;
    private String message;
    private Throwable error;
    private T data;
    private String tag;

    public ApiResult(){}

    public ApiResult(String tag){
        this.tag = tag;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTag() {
        return tag;
    }
}
