// Stand-in for the services library's failure that carries a call status.
package apierrors;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.code + ": call failed");
        this.status = status;
    }
}
