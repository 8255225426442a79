// Stand-in for the platform's task continuation: turns a finished task into the next result.
package tasks;

public interface TaskContinuation {
    Object handleTask(ResultTask task);
}
