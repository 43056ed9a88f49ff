package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gz.vitalwires.Pagination;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * This wraps one payload of type T. T is erased at runtime, so whatever fills data has to be given
 * its concrete type. status and success are primitives, so when absent they read as 0 and false,
 * never null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyResponse<T> implements Serializable {
    @SerializedName("data")
    private  T data;
    /**
     * The annotation values sendmessage and sendStatus differ from the field names message and
     * status, so the two names are not interchangeable.
     */
    @SerializedName("sendmessage")
    private  String message;
    @SerializedName("sendStatus")
    private  int status;
    @SerializedName("data_error")
    private  MyErrorResponse  data_error;
    @SerializedName("success")
    private  boolean  success;
    @SerializedName("pagination")
    private  Pagination  pagination;

    public T getData() {
        return data;
    }

    public MyErrorResponse getData_error() {
        return data_error;
    }

    public String getMessage() {
        return message;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setData_error(MyErrorResponse data_error) {
        this.data_error = data_error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
