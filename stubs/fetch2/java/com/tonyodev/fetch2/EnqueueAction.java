// Stand-in for Fetch2 (com.tonyodev.fetch2): what enqueue does with a download of the same id: it
// is cancelled and its file written anew.
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING
}
