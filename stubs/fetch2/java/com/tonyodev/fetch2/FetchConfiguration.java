// Stand-in for Fetch2 (com.tonyodev.fetch2): the settings a Fetch instance is made with.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {

    final Downloader downloader;
    final int concurrentLimit;
    final boolean logging;

    private FetchConfiguration(Builder builder) {
        downloader = builder.downloader;
        concurrentLimit = builder.concurrentLimit;
        logging = builder.logging;
    }

    public static class Builder {

        private Downloader downloader;
        private int concurrentLimit = 1;
        private boolean logging;

        /**
         * The context is ignored here, whereas Fetch2's builder keeps the application context.
         */
        public Builder(Context context) {
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        /** Accepted and not acted on: a download that fails stays failed. */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            this.logging = enabled;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
