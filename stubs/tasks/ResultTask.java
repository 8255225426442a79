// Stand-in for the platform's task: holds a result or an exception, and its cancel state.
package tasks;

public final class ResultTask {
    public boolean canceled;
    private boolean complete;
    private Object result;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }
}
