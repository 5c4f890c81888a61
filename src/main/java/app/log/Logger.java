package app.log;

/**
 * Logging facade with per-level checks. isEnabled, isTraceEnabled and isDebugEnabled let callers
 * test a level before building a message. Note that error(String, Exception) and
 * logException(Exception, String) take the same two values in opposite order.
 */
public interface Logger {
    /**
     * Get name of logger.
     *
     * @return the name of this logger
     **/
    public String getName();

    /**
     * Check if logging is enabled.
     *
     * @return true, if logging is enabled, false otherwise
     */
    public boolean isEnabled();

    /**
     * Check if trace logging is enabled.
     *
     * @return true, if trace logging is enabled, false otherwise
     */
    public boolean isTraceEnabled();


    /**
     * Check if debug logging is enabled.
     *
     * @return true, if debug logging is enabled, false otherwise
     */
    public boolean isDebugEnabled();

    /**
     * Write an information message to the log.
     *
     * @param msg information message
     **/
    public void info(String msg);

    /**
     * Write a trace message to the log.
     *
     * @param msg trace message
     **/
    public void trace(String msg);

    /**
     * Write a debug message to the log.
     *
     * @param msg debug message
     **/
    public void debug(String msg);

    /**
     * Write an error message to the log.
     *
     * @param msg error message
     **/
    public void error(String msg);

    /**
     * Write an error message to the log.
     *
     * @param msg error header
     * @param th Throwable
     **/
    public void error(String msg, Exception th);

    /**
     * Write a warning message to the log.
     *
     * @param msg warning message
     **/
    public void warn(String msg);

    /**
     * Log an exception
     *
     * @param e Exception to be logged
     * @param msg Additional message to be printed
     */
    public void logException(Exception e, String msg);

}
