package com.evranix.log;

import ch.qos.logback.classic.GroovyConfigurator;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.util.StatusListenerConfigHelper;

import com.google.common.base.Strings;

import java.io.File;

import org.slf4j.LoggerFactory;

/**
 * Resets and configures the logback context via Groovy configuration
 * 
 *
 */
public class LogConfigurator {
    static final String LOGBACK_CONFIG_FILE = "logback.config.file";

    protected LogConfigurator() {

    }

    /**
     * 
     * @throws Exception
     */
    public static void configure() throws Exception {
        configure( null );
    }

    /**
     * 
     * @param configfile optional config file, exposed as the "logback.config.file" property
     * @throws Exception
     */
    public static void configure( String configfile ) throws Exception {
        // The cast requires logback to be the bound SLF4J implementation.
        LoggerContext lc = ( LoggerContext ) LoggerFactory.getILoggerFactory();
        // Reset drops earlier appenders so repeated calls do not duplicate output.
        lc.reset();
        StatusListenerConfigHelper.installIfAsked( lc );
        if( !Strings.isNullOrEmpty( configfile ) ) {
            // Set before configuring so the Groovy script can read it; null or empty leaves it
            // unset.
            lc.putProperty( LOGBACK_CONFIG_FILE, new File( configfile ).getAbsolutePath() );
        }
        
        new GroovyConfigurator().configure( lc );
        lc.start();
    }
}
