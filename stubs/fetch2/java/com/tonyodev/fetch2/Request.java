// Stand-in for Fetch2 (com.tonyodev.fetch2): a download to run: url, destination file, headers and
// extras. Its id follows from the url and the file.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Request {

    final String url;
    final String file;
    final Map<String, String> headers = new HashMap<>();
    private Priority priority = Priority.NORMAL;
    private EnqueueAction enqueueAction = EnqueueAction.REPLACE_EXISTING;
    private Extras extras = new Extras(Collections.<String, String>emptyMap());

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public int getId() {
        return 31 * url.hashCode() + file.hashCode();
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public EnqueueAction getEnqueueAction() {
        return enqueueAction;
    }

    public void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }
}
