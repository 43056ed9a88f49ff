/*
 * Carries one download progress value through a Parcel so it can ride in an Intent extra.
 */
package com.gz.vitalwires.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a content download, sent as the "download" extra of "message_progress" broadcasts.
 */
public class Download implements Parcelable {
    private int progress;

    public Download() {
    }

    /**
     * Reads progress back in the same order writeToParcel writes it; with one int field, the two
     * must stay in step if fields are added.
     */
    protected Download(Parcel in) {
        progress = in.readInt();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
    }

    /**
     * Android builds Download objects from a Parcel through this field, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
