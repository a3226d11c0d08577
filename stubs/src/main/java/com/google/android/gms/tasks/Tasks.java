// Stand-in for Google sign-in (com.google.android.gms): the sign-in service is not rebuilt. Makes
// tasks that are already complete.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Done(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public TResult getResult() {
            if (exception != null) {
                // Google's Task throws RuntimeExecutionException wrapping the failure here; this
                // stub throws IllegalStateException, which Google's uses only for an unfinished
                // task.
                throw new IllegalStateException(exception);
            }
            return result;
        }

        @Override
        public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            return getResult();
        }
    }
}
