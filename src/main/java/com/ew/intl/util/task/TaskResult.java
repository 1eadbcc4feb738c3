/*
 * Holds a task's value and whether it finished, through getters only.
 */
package com.ew.intl.util.task;

public class TaskResult<T> {

    private boolean finished;
    private T value;

    public T getValue() {
        return value;
    }

    public boolean isFinished() {
        return finished;
    }

}
