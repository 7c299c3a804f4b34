// Stand-in for DBFlow (com.raizlabs.android.dbflow): runs a query on one background thread and hands
// the result to the callback on the main thread.
package com.raizlabs.android.dbflow.sql.queriable;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.From;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncQuery<T> {

    public interface QueryResultListCallback<T> {
        void onListQueryResult(AsyncQuery<T> query, List<T> result);
    }

    /**
     * One daemon thread shared by every AsyncQuery runs all queries in order, where DBFlow queues
     * each on its own database's transaction queue.
     */
    private static final Executor QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final From<T> query;
    private QueryResultListCallback<T> queryListResultCallback;

    public AsyncQuery(From<T> query) {
        this.query = query;
    }

    public AsyncQuery<T> queryListResultCallback(QueryResultListCallback<T> callback) {
        queryListResultCallback = callback;
        return this;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        QUEUE.execute(() -> {
            List<T> result = query.queryList();
            if (queryListResultCallback != null) {
                main.post(() -> queryListResultCallback.onListQueryResult(this, result));
            }
        });
    }
}
