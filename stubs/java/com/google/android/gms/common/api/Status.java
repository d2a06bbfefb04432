// Stand-in for Play services' Status: success or failure with a message.
package com.google.android.gms.common.api;

public final class Status {
    public static final Status SUCCESS = new Status(true, "SUCCESS");
    private final boolean success;
    private final String message;

    public Status(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "Status{" + message + "}";
    }
}
