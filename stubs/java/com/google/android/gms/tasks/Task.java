// Stand-in for Google Play services com.google.android.gms.tasks.Task (always already complete here).
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public TResult getResult() {
        if (mException != null) {
            // A failure is wrapped in a plain RuntimeException here, while Play services throws
            // its subclass RuntimeExecutionException.
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(mException)) {
            throw exceptionType.cast(mException);
        }
        return getResult();
    }
}
