/*
 * Stand-in for GroovyConfigurator, which no logback release ships.
 * Runs a Groovy configuration script with the LoggerContext bound as "context": the file
 * named by the context property "logback.config.file", else logback.groovy from the classpath,
 * else logback's BasicConfigurator, as logback does when it finds no configuration.
 */
package ch.qos.logback.classic;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.io.File;
import java.net.URL;

public class GroovyConfigurator {

    public void configure( LoggerContext lc ) throws Exception {
        Binding binding = new Binding();
        binding.setVariable( "context", lc );
        GroovyShell shell = new GroovyShell( getClass().getClassLoader(), binding );
        String configfile = lc.getProperty( "logback.config.file" );
        URL url = getClass().getClassLoader().getResource( "logback.groovy" );
        if( configfile != null ) {
            shell.evaluate( new File( configfile ) );
        } else if( url != null ) {
            shell.evaluate( url.toURI() );
        } else {
            BasicConfigurator bc = new BasicConfigurator();
            bc.setContext( lc );
            bc.configure( lc );
        }
    }
}
