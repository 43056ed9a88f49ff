package com.gz.vitalwires.model.Response;

/**
 * Plain holder with no Jackson or Serializable markers; all four fields start null and change only
 * through the setters.
 */
public class FilesToDownload {
    private String observerId;
    private String path;
    private String serverPath;
    private String status;

    public String getObserverId() {
        return observerId;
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

    public void setObserverId(String observerId) {
        this.observerId = observerId;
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
}
