/*
 * Sends each logging call to a fixed array of loggers, in array order, so one Logger handle writes
 * to several back ends. The static of factories build that array, wrapping Log4j loggers with
 * Log4jWrapper, and every overridden method loops over it with the same arguments.
 */
package norrobex.squidapi.logging;

import norrobex.logging.Level;
import norrobex.logging.LogManager;
import norrobex.logging.Logger;

public class MultiLogger implements Logger {

    /**
     * The array is kept as given, not copied; an exception thrown by one logger stops delivery to
     * the loggers after it.
     */
    private final Logger[] loggers;

    /**
     * Sends each message both to the norrobex logger and to a Log4j formatter logger of the same
     * name.
     */
    public static MultiLogger of(String name) {
        return of(LogManager.getLogger(name),
                Log4jWrapper.of(org.apache.logging.log4j.LogManager.getFormatterLogger(name)));
    }

    /**
     * Accepts norrobex loggers as they are and wraps Log4j loggers; any other type, including
     * null, throws IllegalArgumentException.
     */
    public static MultiLogger of(Object... loggers) {
        // Output keeps argument order; the norrobex type is tested first, so an object
        // implementing both interfaces is used directly rather than wrapped.
        Logger[] logs = new Logger[loggers.length];
        for (int i = 0; i < loggers.length; i++) {
            Object logger = loggers[i];
            if (logger instanceof Logger) {
                logs[i] = (Logger) logger;
            } else if (logger instanceof org.apache.logging.log4j.Logger) {
                logs[i] = Log4jWrapper.of((org.apache.logging.log4j.Logger) logger);
            } else {
                throw new IllegalArgumentException();
            }
        }
        // Because logs is a Logger[], overload resolution picks of(Logger...) here, not this
        // method again.
        return of(logs);
    }

    /**
     * The varargs array becomes the field directly; an empty array gives a logger that discards
     * every message.
     */
    public static MultiLogger of(Logger... loggers) {
        return new MultiLogger(loggers);
    }

    private MultiLogger(Logger[] loggers) {
        this.loggers = loggers;
    }

    @Override
    public void info(Object msg) {
        for (Logger log : this.loggers) {
            log.info(msg);
        }
    }

    @Override
    public void debug(Object msg) {
        for (Logger log : this.loggers) {
            log.debug(msg);
        }
    }

    @Override
    public void warn(Object msg) {
        for (Logger log : this.loggers) {
            log.warn(msg);
        }
    }

    @Override
    public void error(Object msg) {
        for (Logger log : this.loggers) {
            log.error(msg);
        }
    }

    @Override
    public void fatal(Object msg) {
        for (Logger log : this.loggers) {
            log.fatal(msg);
        }
    }

    /**
     * The args array is passed unchanged to each logger, so each back end does its own formatting.
     */
    @Override
    public void info(String msg, Object... args) {
        for (Logger log : this.loggers) {
            log.info(msg, args);
        }
    }

    @Override
    public void debug(String msg, Object... args) {
        for (Logger log : this.loggers) {
            log.debug(msg, args);
        }
    }

    @Override
    public void warn(String msg, Object... args) {
        for (Logger log : this.loggers) {
            log.warn(msg, args);
        }
    }

    @Override
    public void error(String msg, Object... args) {
        for (Logger log : this.loggers) {
            log.error(msg, args);
        }
    }

    @Override
    public void fatal(String msg, Object... args) {
        for (Logger log : this.loggers) {
            log.fatal(msg, args);
        }
    }

    @Override
    public void catching(Throwable t) {
        for (Logger log : this.loggers) {
            log.catching(t);
        }
    }

    /**
     * Each logger receives the same Throwable, message and arguments; none of them is changed
     * here.
     */
    @Override
    public void catching(Throwable t, String message, Object... args) {
        for (Logger log : this.loggers) {
            log.catching(t, message, args);
        }
    }

    @Override
    public void log(Level level, String message) {
        for (Logger log : this.loggers) {
            log.log(level, message);
        }
    }

    @Override
    public void log(Level level, String message, Object... args) {
        for (Logger log : this.loggers) {
            log.log(level, message, args);
        }
    }

}
