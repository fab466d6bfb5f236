package com.google.android.gms.tasks;

/**
 * A plain stand-in for the Google services' task, not the real thing: an already finished task
 * holding its result or its failure.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * @throws X the task's failure, when it is of that type
     */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            // Other failures come as a plain RuntimeException; the real task throws
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }
}
