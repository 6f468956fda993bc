/*
 * Default context that caches one logger per name and holds a fixed set of appenders plus an
 * optional parent. The loggers it creates write to its appenders and then to those of each
 * ancestor.
 */
package norrobex.logging;

import norrobex.logging.internal.Misc;
import norrobex.logging.internal.WrappedArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

class LoggerContextImpl implements LoggerContext {

	private final Map<String, Logger> loggers = new HashMap<String, Logger>();
	private final Iterable<Appender> appenders;
	private final LoggerContext parent;

	public LoggerContextImpl(LoggerContext parent, Appender... appenders) {
		// Null appenders are rejected at construction; otherwise the first log call would fail
		// with a NullPointerException.
		for (Appender appender : appenders) {
			Objects.requireNonNull(appender);
		}
		this.appenders = new WrappedArray<Appender>(appenders);
		this.parent = parent;
	}

	@Override
	public Logger getLogger() {
		// The first class on the stack other than this one names the logger; "unknown" is used
		// only if none is found.
		for (Class<?> c : Misc.getClassContext()) {
			if (c != getClass()) {
				return getLogger(c.getName());
			}
		}
		return getLogger("unknown");
	}

	@Override
	public Logger getLogger(Object name) {
		return (name != null) ? getLogger(name.toString()) : getLogger();
	}

	@Override
	public Logger getLogger(String name) {
		// A null name finds nothing here, and the LoggerImpl constructor then throws a
		// NullPointerException.
		Logger logger = loggers.get(name);
		if (logger == null) {
			logger = new LoggerImpl(name, this);
			loggers.put(name, logger);
		}
		return logger;
	}

	@Override
	public Iterable<Appender> getAppenders() {
		return appenders;
	}

	@Override
	public LoggerContext getParent() {
		return parent;
	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	@Override
	public final boolean equals(Object obj) {
		return this == obj;
	}

	@Override
	public final String toString() {
		return super.toString();
	}

}
