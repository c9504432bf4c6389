// Stand-in for a Play services task; the stand-ins only hand out tasks that have already completed.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The task is complete, so the listener is called at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The listener runs inline here; Play services posts it to the main thread instead.
        listener.onComplete(this);
        return this;
    }
}
