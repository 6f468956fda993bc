/*
 * Logging calls, one per severity, each taking either an object converted with toString or a
 * format string with arguments, plus catching for throwables and log for an explicit level.
 */
package norrobex.logging;

public interface Logger {

	void info(Object msg);

	void debug(Object msg);

	void warn(Object msg);

	void error(Object msg);

	void fatal(Object msg);

	void info(String msg, Object... args);

	void debug(String msg, Object... args);

	void warn(String msg, Object... args);

	void error(String msg, Object... args);

	void fatal(String msg, Object... args);

	void catching(Throwable t);

	void catching(Throwable t, String message, Object... args);

	void log(Level level, String msg);

	void log(Level level, String msg, Object... args);

}
