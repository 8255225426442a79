// Stand-in for the services library's call status: its status code.
package apierrors;

public final class Status {
    public final int code;

    public Status(int code) {
        this.code = code;
    }
}
