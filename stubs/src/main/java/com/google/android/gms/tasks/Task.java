// Stand-in for Google sign-in (com.google.android.gms): the sign-in service is not rebuilt. The
// result of an operation; the stand-in's tasks are complete when handed out.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract TResult getResult();

    /** The result, or the failure rethrown when it is an {@code exceptionType}. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
