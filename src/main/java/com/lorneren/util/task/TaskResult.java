/*
 * Read-only holder that pairs a value with a flag saying whether it finished.
 */
package com.lorneren.util.task;

public class TaskResult<T> {
    private boolean finished;
    private T value;

    public T getValue() {
        return this.value;
    }

    public boolean isFinished() {
        return this.finished;
    }
}
