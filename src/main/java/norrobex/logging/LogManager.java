/*
 * Static entry point that hands out loggers and named logger contexts. Loggers come from the root
 * context, which is built on first use with one appender to standard output and one to
 * ./logs/latest.log. Contexts are cached by name in a shared map. The stream and writer overloads
 * wrap each output in an appender and funnel into the appender overload, which builds and stores
 * the context. A cached context is returned unchanged unless override is true, in which case a new
 * one replaces it.
 */
package norrobex.logging;

import norrobex.logging.appenders.StreamAppender;
import norrobex.logging.appenders.WriterAppender;
import norrobex.logging.internal.Misc;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LogManager {

	public static Logger getLogger() {
		// getCaller(1) skips LogManager's own frame, so the logger is named after the class that
		// called this method.
		return getLogger(Misc.getCaller(1).getName());
	}

	public static Logger getLogger(Object name) {
		return (name != null) ? getLogger(name.toString()) : getLogger(Misc.getCaller(1).getName());
	}

	public static Logger getLogger(String name) {
		// The no-argument and Object overloads fall back to the caller's class name, but an
		// explicit null or empty name is rejected here.
		if (name == null || name.isEmpty()) {
			throw new IllegalArgumentException();
		}
		return getRootContext().getLogger(name);
	}

	public static LoggerContext getContext() {
		// The stack returned by Misc starts at this method, so the first class that is not
		// LogManager is the caller, and it names the context.
		for (Class<?> c : Misc.getClassContext()) {
			if (c != LogManager.class) {
				return getContext(c.getName());
			}
		}
		// Passing null here ends in the appender overload, which rejects it with a
		// NullPointerException.
		return getContext(null);
	}

	public static LoggerContext getContext(String name) {
		// An empty appender array gives a context with no outputs of its own; its lines still
		// reach its parent chain, the root by default.
		return getContext(name, new Appender[] {});
	}

	public static LoggerContext getContext(String name, OutputStream... outputs) {
		// Without an explicit parent, the root context becomes the parent, so lines also reach the
		// root's outputs.
		return getContext(name, getRootContext(), outputs);
	}

	public static LoggerContext getContext(String name, Writer... writers) {
		return getContext(name, getRootContext(), writers);
	}

	public static LoggerContext getContext(String name, Appender... appenders) {
		return getContext(name, getRootContext(), appenders);
	}

	public static LoggerContext getContext(String name, LoggerContext parent, OutputStream... outputs) {
		return getContext(name, parent, false, outputs);
	}

	public static LoggerContext getContext(String name, LoggerContext parent, Writer... writers) {
		return getContext(name, parent, false, writers);
	}

	public static LoggerContext getContext(String name, LoggerContext parent, Appender... appenders) {
		return getContext(name, parent, false, appenders);
	}

	public static LoggerContext getContext(String name, LoggerContext parent, boolean override,
		OutputStream... outputs) {
		// An existing context is returned without wrapping the outputs, unless override replaces
		// it.
		LoggerContext context = CONTEXTS.get(name);
		// With override set, the outputs are wrapped even when a context of this name already
		// exists.
		if (context == null || override) {
			Appender[] appenders = new Appender[outputs.length];
			for (int i = 0; i < outputs.length; i++) {
				appenders[i] = new StreamAppender(outputs[i]);
			}
			context = getContext(name, parent, override, appenders);
		}
		return context;
	}

	public static LoggerContext getContext(String name, LoggerContext parent, boolean override, Writer... writers) {
		LoggerContext context = CONTEXTS.get(name);
		if (context == null || override) {
			Appender[] appenders = new Appender[writers.length];
			for (int i = 0; i < writers.length; i++) {
				appenders[i] = new WriterAppender(writers[i]);
			}
			context = getContext(name, parent, override, appenders);
		}
		return context;
	}

	public static LoggerContext getContext(String name, LoggerContext parent, boolean override, Appender... appenders) {
		// The stream and writer overloads look up the name before this check, so a null name is
		// rejected only here.
		LoggerContext context = CONTEXTS.get(Objects.requireNonNull(name));
		if (context == null || override) {
			// The array is cloned, so later changes to the caller's array do not alter this
			// context. Loggers handed out by a replaced context keep writing through that old
			// context.
			context = new LoggerContextImpl(parent, appenders.clone());
			CONTEXTS.put(name, context);
		}
		return context;
	}

	public static void setRootContext(LoggerContext context) {
		// Contexts already created with the previous root as parent keep that parent.
		root = Objects.requireNonNull(context);
	}

	public static LoggerContext getRootContext() {
		// On first use this creates ./logs if needed and truncates any existing latest.log. If the
		// file cannot be opened, Misc throws a RuntimeException and root stays null.
		if (root == null) {
			setRootContext(new LoggerContextImpl(null, new StreamAppender(System.out),
				new StreamAppender(Misc.openStream(new File("./logs/latest.log")))));
		}
		return root;
	}

	/**
	 * Maps context names to contexts and is shared by all overloads; it is never cleared.
	 */
	private static final Map<String, LoggerContext> CONTEXTS = new HashMap<String, LoggerContext>();

	private static LoggerContext root;

	/**
	 * Throwing here prevents instantiation, even through reflection.
	 */
	private LogManager() {
		throw new AssertionError();
	}

}
