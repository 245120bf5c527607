import ch.qos.logback.classic.Level
import ch.qos.logback.core.read.ListAppender

def list = new ListAppender( context: context, name: 'LIST' )
list.start()
context.getLogger( 'ROOT' ).addAppender( list )
context.getLogger( 'ROOT' ).level = Level.DEBUG
