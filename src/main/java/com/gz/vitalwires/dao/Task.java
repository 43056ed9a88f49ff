package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Base of TopicData and TopicTrack. Unknown JSON properties are skipped on read. The sync flags
 * and shouldDelete are primitives that start false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Task implements Serializable {

    @SerializedName("image_binary")
    private String image_binary;

    @SerializedName("date")
    private String date;

    private boolean shouldDelete = false;

    private String task_id;

    private boolean isUnsync = false;

    private boolean isSyncing = false;


    /**
     * These are static, so one slot and one list are shared by every subclass rather than one per
     * subclass.
     */
    private static Task singleInstance;

    private static ArrayList<Task> instance = new ArrayList<>();

    public Task(){
    }

    /**
     * This resets only singleInstance. The list returned by getInstance keeps its tasks.
     */
    public static void clearInstance() {

        Task.singleInstance = null;
    }

    public static ArrayList<Task> getInstance() {
        return instance;
    }

    public static Task getSingleInstance() {
        return singleInstance;
    }

    public static void setInstance(ArrayList<Task> instance) {
        Task.instance = instance;
    }

    public static void setSingleInstance(Task singleInstance) {
        Task.singleInstance = singleInstance;
    }

    /**
     * Tasks are equal when their dates are equal, whatever the subclass or other fields. When the
     * other task's date is null, this falls back to identity. When only this task's date is null,
     * the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Task)) {
        return false;
    } else {
        Task result = (Task) obj;
        if (result.getDate() == null) {
            return super.equals(obj);
        }
        return result.getDate().equals(this.getDate());
    }
}

    @Override
    public int hashCode() {
        return date == null ? super.hashCode() : date.hashCode();
    }

    public String getDate() {
        return date;
    }

    public String getImage_binary() {
        return image_binary;
    }

    public String getTask_id() {
        return task_id;
    }

    public boolean isSyncing() {
        return isSyncing;
    }

    public boolean isUnsync() {
        return isUnsync;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage_binary(String image_binary) {
        this.image_binary = image_binary;
    }

    public void setShouldDelete(boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    public void setSyncing(boolean syncing) {
        isSyncing = syncing;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUnsync(boolean unsync) {
        isUnsync = unsync;
    }

    public boolean shouldDelete() {
        return shouldDelete;
    }


}
