// Replacement for the PRDownloader library's Error.
package com.downloader;

public class Error {

    public boolean serverError;
    public boolean connectionError;
    public String message;
    public int responseCode;

    public Error(boolean serverError, boolean connectionError, String message, int responseCode) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
        this.responseCode = responseCode;
    }

    /** The server answered with a status of 400 or more. */
    public boolean isServerError() {
        return serverError;
    }

    /** The readable message, e.g. "HTTP 404 Not Found". */
    public String getServerErrorMessage() {
        return message;
    }

    /** The server could not be reached or the transfer broke. */
    public boolean isConnectionError() {
        return connectionError;
    }

    /** The HTTP response code, 0 when there was none. */
    public int getResponseCode() {
        return responseCode;
    }
}
