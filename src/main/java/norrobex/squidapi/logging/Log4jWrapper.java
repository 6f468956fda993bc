/*
 * Adapts the project's Logger interface to a Log4j logger by forwarding each method to the Log4j
 * method of the same name. Message patterns follow the Log4j logger's message factory, so in the
 * tests "{}" is filled while the project's own loggers fill "%s".
 */
package norrobex.squidapi.logging;

import norrobex.logging.Level;
import norrobex.logging.Logger;

/**
 * Hands each call on to a Log4j logger, at the Log4j level of the same name; format overloads are
 * formatted by the Log4j logger's own message factory.
 */
class Log4jWrapper implements Logger {

    private final org.apache.logging.log4j.Logger logger;

    public static Log4jWrapper of(org.apache.logging.log4j.Logger logger) {
        return new Log4jWrapper(logger);
    }

    private Log4jWrapper(org.apache.logging.log4j.Logger logger) {
        this.logger = logger;
    }

    @Override
    public void info(Object msg) {
        this.logger.info(msg);
    }

    @Override
    public void debug(Object msg) {
        this.logger.debug(msg);
    }

    @Override
    public void warn(Object msg) {
        this.logger.warn(msg);
    }

    @Override
    public void error(Object msg) {
        this.logger.error(msg);
    }

    @Override
    public void fatal(Object msg) {
        this.logger.fatal(msg);
    }

    @Override
    public void info(String msg, Object... args) {
        this.logger.info(msg, args);
    }

    @Override
    public void debug(String msg, Object... args) {
        this.logger.debug(msg, args);
    }

    @Override
    public void warn(String msg, Object... args) {
        this.logger.warn(msg, args);
    }

    @Override
    public void error(String msg, Object... args) {
        this.logger.error(msg, args);
    }

    @Override
    public void fatal(String msg, Object... args) {
        this.logger.fatal(msg, args);
    }

    @Override
    public void catching(Throwable t) {
        this.logger.catching(t);
    }

    @Override
    public void catching(Throwable t, String message, Object... args) {
        // A null message has nothing to format, so the call falls back to plain catching of the
        // Throwable.
        if (message == null) {
            catching(t);
        } else {
            // Building the message with the logger's own factory keeps the placeholder rules of
            // the format overloads, and passing the Throwable makes Log4j write the message line
            // and then the stack trace at ERROR, which the test expects as "ERROR Plain failed 2"
            // followed by the exception.
            this.logger.error(this.logger.getMessageFactory().newMessage(message, args), t);
        }
    }

    @Override
    public void log(Level level, String message) {
        // The Log4j level is looked up by the project level's name, so every level passed here
        // needs a Log4j level of the same name.
        this.logger.log(org.apache.logging.log4j.Level.valueOf(level.name()), message);
    }

    @Override
    public void log(Level level, String message, Object... args) {
        this.logger.log(org.apache.logging.log4j.Level.valueOf(level.name()), message, args);
    }

}
