evaluate( new File( 'src/test/resources/logback.groovy' ) )
context.getLogger( 'ROOT' ).level = ch.qos.logback.classic.Level.WARN
