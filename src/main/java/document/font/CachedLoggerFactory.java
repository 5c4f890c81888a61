/*
 * Hands out one Android-backed SLF4J logger per name, kept in a concurrent map so repeated and
 * concurrent requests for a name return the same instance.
 */
package document.font;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.impl.AndroidLoggerAdapter;

public final class CachedLoggerFactory implements ILoggerFactory {

	public final ConcurrentHashMap loggers;
	
	/**
	 * Constructs a new CachedLoggerFactory.
	 */
	public CachedLoggerFactory(int kind) {
		// Every kind value builds the same empty map.
		switch (kind) {
			case 1:
				loggers = new ConcurrentHashMap();
				return;
			default:
				loggers = new ConcurrentHashMap();
				return;
		}
	}
	
	@Override
	public Logger getLogger(String name) {
        // reuse the logger already created for this name, if any
        AndroidLoggerAdapter logger = (AndroidLoggerAdapter) loggers.get(name);
        if (logger == null) {
            logger = new AndroidLoggerAdapter(name);
            
            // If another thread stored a logger for this name first, that one is returned and the
            // adapter just made is dropped.
            AndroidLoggerAdapter oldInstance = (AndroidLoggerAdapter) loggers.putIfAbsent(name, logger);
            if (oldInstance != null) {
                logger = oldInstance;
            }
        } 
		return logger;
	}

}
