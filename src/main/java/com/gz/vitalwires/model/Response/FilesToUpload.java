package com.gz.vitalwires.model.Response;

/**
 * Unlike the response models, this holder is neither Serializable nor annotated for JSON.
 */
public class FilesToUpload {
    private String name;
    private String path;
    private String serverPath;
    private String status;
    /**
     * fromClass is 0 until set.
     */
    private int fromClass=0;
    /**
     * Starts as "" and the setter maps null to "", so getTemp_folder never returns null.
     */
    private String temp_folder="";
    /** Epoch milliseconds as text. */
    private String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getFromClass() {
        return fromClass;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getServerPath() {
        return serverPath;
    }

    public String getStatus() {
        return status;
    }

    public String getTemp_folder() {
        return temp_folder;
    }

    public void setFromClass(int fromClass) {
        this.fromClass = fromClass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemp_folder(String temp_folder) {

        if(temp_folder!=null){
            this.temp_folder = temp_folder;
        }else{
            this.temp_folder="";
        }

    }
}
