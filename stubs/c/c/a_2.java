// Replacement for the PRDownloader library's Error (shrunk name c.c.a_2).
package c.c;

public class a_2 {

    public boolean serverError;
    public boolean connectionError;
    public String message;
    public int responseCode;

    public a_2(boolean serverError, boolean connectionError, String message, int responseCode) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
        this.responseCode = responseCode;
    }

    /** isServerError: the server answered with a status of 400 or more. */
    public boolean a() {
        return serverError;
    }

    /** The readable message, e.g. "HTTP 404 Not Found". */
    public String b() {
        return message;
    }

    /** isConnectionError: the server could not be reached or the transfer broke. */
    public boolean c() {
        return connectionError;
    }

    /** The HTTP response code, 0 when there was none. */
    public int d() {
        return responseCode;
    }
}
