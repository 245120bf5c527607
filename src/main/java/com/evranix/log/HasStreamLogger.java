package com.evranix.log;

/**
 * Logs stream events with a timestamp and an enabled flag
 * 
 * 
 */
public interface HasStreamLogger {
    /**
     * Callers supply the nanosecond timestamp and enabled flag with every event.
     */
    public void strm( long nanotime, boolean enabled, Object... oa );
}
