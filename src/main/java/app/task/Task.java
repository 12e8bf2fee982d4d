package app.task;

/**
 * A unit of work that returns R and can describe itself.
 */
public interface Task<R> {
    /**
     * Executes the task.
     * @param arguments optional arguments to execute the task.
     * @return Returns result of execution as type R.
     */
    R execute(Object... arguments);

    /**
     * Describes the task.
     * @return Returns the description of the task.
     */
    String describe();
}
