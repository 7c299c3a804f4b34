// Stand-in for Fetch2 (com.tonyodev.fetch2core): string values attached to a request and read back
// from its download.
package com.tonyodev.fetch2core;

import java.util.HashMap;
import java.util.Map;

public class Extras {

    private final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public String getString(String key, String defaultValue) {
        String value = data.get(key);
        return value != null ? value : defaultValue;
    }
}
