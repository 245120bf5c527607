/*
 * Exercises LoggerInstance with this test class as its HasLoggerInstance source, which supplies
 * the id "id" and a mutable stack-trace flag. Logback is reconfigured before each test. Every test
 * reads events from index zero of the LIST appender, so each one relies on that step leaving the
 * list empty.
 */
package com.evranix.log;

import static org.junit.jupiter.api.Assertions.*;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

public class LoggerInstanceTest implements HasLoggerInstance {
    /**
     * Read through showStackTrace, so flipping it between calls changes how later error calls
     * treat a throwable.
     */
    boolean trace;
    LoggerInstance li = new LoggerInstance( ( Logger ) LoggerFactory.getLogger( "t" ), this );

    public String getId() {
        return "id";
    }

    public boolean showStackTrace() {
        return trace;
    }

    @BeforeEach
    public void configure() throws Exception {
        LogConfigurator.configure();
    }

    @Test
    public void appLogsInfoWithAppMarker() {
        li.app( "started {} with {} workers", "svc", 3 );
        ILoggingEvent e = LogConfiguratorTest.events().get( 0 );
        assertEquals( Level.INFO, e.getLevel() );
        // app logs at INFO with the APP marker, unlike the plain level methods, which attach no
        // marker.
        assertEquals( List.of( LoggerInstance.APP ), e.getMarkerList() );
        assertEquals( "[id] started svc with 3 workers", e.getFormattedMessage() );
    }

    @Test
    public void levelsLogAtTheirOwnLevel() {
        li.info( "m {}", 1 );
        li.warn( "m {}", 1 );
        li.debug( "m {}", 1 );
        li.error( "m {}", 1 );
        List<ILoggingEvent> events = LogConfiguratorTest.events();
        Level[] levels = { Level.INFO, Level.WARN, Level.DEBUG, Level.ERROR };
        for( int i = 0; i < levels.length; i++ ) {
            assertEquals( levels[i], events.get( i ).getLevel() );
            assertNull( events.get( i ).getMarkerList() );
            assertEquals( "[id] m 1", events.get( i ).getFormattedMessage() );
        }
    }

    @Test
    public void errorAttachesThrowableOnlyWhenStackTraceShown() {
        Exception ex = new Exception( "boom" );
        trace = true;
        li.error( "failed {}", "x", ex );
        li.error( "failed", ex );
        trace = false;
        // With the flag off, the exception's message goes into the text instead of a proxy:
        // "failed {} " with x gives "failed x " and the assertions expect "boom" after it, which
        // is why the pattern has a trailing space.
        li.error( "failed {} ", "x", ex );
        li.error( "failed ", ex );
        List<ILoggingEvent> events = LogConfiguratorTest.events();
        assertEquals( "[id] failed x", events.get( 0 ).getFormattedMessage() );
        assertEquals( ex.getMessage(), events.get( 1 ).getThrowableProxy().getMessage() );
        assertEquals( "[id] failed x boom", events.get( 2 ).getFormattedMessage() );
        assertEquals( "[id] failed boom", events.get( 3 ).getFormattedMessage() );
        for( int i = 0; i < 4; i++ ) {
            // Only the first two events, logged with the flag on, carry a throwable proxy.
            assertEquals( i < 2, events.get( i ).getThrowableProxy() != null );
        }
    }
}
