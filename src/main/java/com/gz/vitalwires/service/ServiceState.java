package com.gz.vitalwires.service;

/**
 * Holds a status message and a running flag. The message starts as null and running starts as
 * false.
 */
public class ServiceState {
    String message;

    public String getMessage() {
        return message;
    }

    public boolean isRunning() {
        return running;
    }

    boolean running;

    public ServiceState() {
        this.message = null;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
