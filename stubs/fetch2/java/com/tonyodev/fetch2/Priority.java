// Stand-in for Fetch2 (com.tonyodev.fetch2): a request's priority; downloads start in enqueue order.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL
}
