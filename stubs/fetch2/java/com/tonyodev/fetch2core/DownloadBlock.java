// Stand-in for Fetch2 (com.tonyodev.fetch2core): a part of a download; this stand-in downloads
// sequentially and reports no blocks.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
