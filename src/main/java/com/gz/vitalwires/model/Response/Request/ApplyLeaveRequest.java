package com.gz.vitalwires.model.Response.Request;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the sibling request types, this class carries no ignoreUnknown setting. A Jackson mapper
 * left at its defaults therefore rejects unknown properties when reading it.
 */
public class ApplyLeaveRequest implements Serializable{
    @SerializedName("leave_type")
    private String leave_type;
    @SerializedName("from_date")
    private String from_date;
    @SerializedName("to_date")
    private String to_date;
    @SerializedName("user_remarks")
    private String user_remarks;
    /**
     * errorMessage and isError carry no SerializedName tag, unlike the leave fields above. isError
     * defaults to false and errorMessage to null until set.
     */
    private String errorMessage;
    boolean isError;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getUser_remarks() {
        return user_remarks;
    }

    /**
     * Under bean naming, isError() and setError() describe a property called error, not isError.
     */
    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setUser_remarks(String user_remarks) {
        this.user_remarks = user_remarks;
    }
}
