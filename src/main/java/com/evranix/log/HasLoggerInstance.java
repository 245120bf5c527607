package com.evranix.log;

/**
 * Provides the event log prefix and
 * stack trace logging control
 * 
 * 
 */
public interface HasLoggerInstance {
    /**
     * 
     * @return id used as the event log prefix
     */
    public String getId();

    /**
     * 
     * @return true if stack traces should be logged
     */
    public boolean showStackTrace();

}
