/*
 * A named group of loggers that share appenders; parents chain so output also flows to ancestor
 * contexts.
 */
package norrobex.logging;

public interface LoggerContext {

	Logger getLogger();

	Logger getLogger(Object name);

	Logger getLogger(String name);

	Iterable<Appender> getAppenders();

	LoggerContext getParent();

}
