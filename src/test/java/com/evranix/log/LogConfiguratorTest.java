/*
 * Checks LogConfigurator by configuring logback, logging through a LoggerInstance and reading the
 * formatted messages back from the LIST appender on the root logger. Every check expects the "[id]
 * " prefix from the borrowed instance, and the second test configures twice to show that the
 * no-argument call replaces an earlier file's settings.
 */
package com.evranix.log;

import static org.junit.jupiter.api.Assertions.*;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.FileNotFoundException;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

public class LogConfiguratorTest {
    LoggerInstance li = new LoggerInstanceTest().li;

    /**
     * 
     * @return the events of the LIST appender that the test scripts attach to root
     */
    static List<ILoggingEvent> events() {
        Logger root = ( Logger ) LoggerFactory.getLogger( Logger.ROOT_LOGGER_NAME );
        // Returns the appender's live list, so events logged after this call also appear in it.
        return ( ( ListAppender<ILoggingEvent> ) root.getAppender( "LIST" ) ).list;
    }

    @Test
    public void configuresFromGivenFileWithItsLevel() throws Exception {
        LogConfigurator.configure( "src/test/resources/warn.groovy" );
        // Expected to be filtered out, since only the WARN event is asserted to reach the
        // appender.
        li.info( "dropped" );
        li.warn( "kept {}", 1 );
        assertEquals( List.of( "[id] kept 1" ), events().stream().map( ILoggingEvent::getFormattedMessage ).toList() );
    }

    @Test
    public void configuresFromDefaultLogbackGroovy() throws Exception {
        LogConfigurator.configure( "src/test/resources/warn.groovy" );
        LogConfigurator.configure();
        li.debug( "shown" );
        assertEquals( "[id] shown", events().get( 0 ).getFormattedMessage() );
    }

    @Test
    public void missingFileThrows() {
        assertThrows( FileNotFoundException.class, () -> LogConfigurator.configure( "no/such.groovy" ) );
    }
}
