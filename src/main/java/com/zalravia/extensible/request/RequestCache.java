package com.zalravia.extensible.request;

/**
 * Answers of requests kept on the device.
 */
public class RequestCache {

    /**
     * One kept answer: its bytes, when it should be fetched again (softExpireTime) and when it may
     * no longer be used (expireTime), both in epoch milliseconds.
     */
    public static class CacheEntry {

        public byte[] data;

        public long expireTime;

        public long softExpireTime;
    }
}
