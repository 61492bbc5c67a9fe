// Stand-in for the Qiniu cloud upload SDK 7.x: the outcome of one upload, a status code (200 when
// stored, -1 when the file could not be read or stored) and an error text.
package com.qiniu.android.http;

public class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo status: " + statusCode + ", error: " + error + "}";
    }
}
