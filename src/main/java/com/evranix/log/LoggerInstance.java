/*
 * Wraps a logback Logger so that every message is prefixed with the id returned by the
 * HasLoggerInstance handle. The caller's format and arguments are first rendered with
 * MessageFormatter, and the finished text is then passed as one argument into the "[{}] {}"
 * pattern. The app methods log at info level, tagged with the APP marker. The error methods that
 * take a Throwable check showStackTrace on each call to decide between a full stack trace and the
 * exception message alone.
 */
package com.evranix.log;

import ch.qos.logback.classic.Logger;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;
import org.slf4j.helpers.MessageFormatter;

/**
 * Enables logging with "event log prefix" added
 * 
 * 
 *
 */
public class LoggerInstance {
	/**
	 * One marker shared by all instances, so logback configuration can filter or route app events
	 * apart from plain info events.
	 */
	static final Marker APP = MarkerFactory.getMarker( "APP" );
	protected final Logger logger;
	/**
	 * Event log prefix and stack trace logging control handle
	 */
	HasLoggerInstance hli;
	
	/**
	 * Constructor
	 * 
	 * @param logger
	 * @param hli
	 */
	public LoggerInstance( Logger logger, HasLoggerInstance hli ){
		this.logger = logger;
		this.hli = hli;
	}

	public void app( String format ){
		// The text is passed as an argument, not as the pattern, so any "{}" inside it is printed
		// literally instead of being substituted.
		this.logger.info( APP, "[{}] {}",hli.getId(), format );
	}	

	public void app( String format, Object arg1 ) {
		// Formatting happens here rather than in logback: id "7", format "x={}" and arg 3 give
		// "[7] x=3".
		logger.info( APP, "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1 ).getMessage() );
	}

	public void app( String format, Object...argArray ) {
        logger.info( APP, "[{}] {}", hli.getId(), MessageFormatter.arrayFormat( format, argArray ).getMessage() );
	}

	public void info( String format ){
		this.logger.info( "[{}] {}",hli.getId(), format );
	}	

	public void info( String format, Object arg1 ) {
		logger.info( "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1 ).getMessage() );
	}

	public void info( String format, Object arg1, Object arg2 ) {
		logger.info( "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1, arg2 ).getMessage() );
	}

	public void info( String format, Object...argArray ) {
        logger.info( "[{}] {}", hli.getId(), MessageFormatter.arrayFormat( format, argArray ).getMessage() );
	}

	public void warn( String format ){
		this.logger.warn( "[{}] {}",hli.getId(), format );
	}	

	public void warn( String format, Object arg1 ) {
		logger.warn( "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1 ).getMessage() );
	}

	public void warn( String format, Object...argArray ) {
        logger.warn( "[{}] {}", hli.getId(), MessageFormatter.arrayFormat( format, argArray ).getMessage() );
	}

	public void debug( String format ){
		this.logger.debug( "[{}] {}",hli.getId(), format );
	}	

	public void debug( String format, Object arg1 ) {
		logger.debug( "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1 ).getMessage() );
	}

	public void debug( String format, Object arg1, Object arg2 ) {
		logger.debug( "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1, arg2 ).getMessage() );
	}

	public void debug( String format, Object...argArray ) {
        logger.debug( "[{}] {}", hli.getId(), MessageFormatter.arrayFormat( format, argArray ).getMessage() );
	}

	public void error( String format ){
		this.logger.error( "[{}] {}",hli.getId(), format );
	}	

	public void error( String format, Object arg1 ) {
		logger.error( "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1 ).getMessage() );
	}

	public void error( String format, Object arg1, Object arg2 ) {
		logger.error( "[{}] {}", hli.getId(), MessageFormatter.format( format, arg1, arg2 ).getMessage() );
	}

	public void error( String format, Object arg1, Throwable t ) {
	    if( hli.showStackTrace() ) {
	        // The pattern has two placeholders, so the throwable is a third, trailing array
	        // element, and SLF4J treats a trailing Throwable as the exception and logs its stack
	        // trace.
	        logger.error(  "[{}] {}", new Object[] { hli.getId(), MessageFormatter.arrayFormat(format, new Object[] {arg1}).getMessage(), t } );
	    } else {
	        // Only the exception message is appended, directly after the formatted text with no
	        // separator, so "failed" plus "boom" prints as "[7] failedboom".
	        logger.error(  "[{}] {}{}", hli.getId(), MessageFormatter.arrayFormat(format, new Object[] {arg1}).getMessage(), t.getMessage() );	        
	    }
	}

	public void error( String format, Object[] argArray, Throwable t ) {
	    if( hli.showStackTrace() ) {
	        logger.error(  "[{}] {}", new Object[] { hli.getId(), MessageFormatter.arrayFormat(format, argArray).getMessage(), t } );
	    } else {
	        logger.error(  "[{}] {}{}", hli.getId(), MessageFormatter.arrayFormat(format, argArray).getMessage(), t.getMessage() );
	    }
	}

	/**
	 * The msg is not run through MessageFormatter, so any placeholders in it stay as written.
	 */
	public void error( String msg, Throwable t ) {
	    if( hli.showStackTrace() ) {
	        logger.error( "[{}] {}", new Object[] { hli.getId(), msg, t } );
	    } else {
	        logger.error( "[{}] {}{}", new Object[] { hli.getId(), msg, t.getMessage() } );
	    }
	}
}
