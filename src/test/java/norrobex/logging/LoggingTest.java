/*
 * Tests the project's logging through LogManager: root loggers write to logs/latest.log, and named
 * contexts write to a given Writer, stream or Appender. Lines are compared after the helper strips
 * each line's leading time field. Covered are caller-named and null-named loggers, "%" formatting,
 * dropping of ALL and OFF, catching with frames and causes, writing up through ancestor contexts
 * to the root, and replacing a context by name. Tests that swap the root context restore the old
 * one in a finally block, so later tests still reach latest.log.
 */
package norrobex.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class LoggingTest {

	/**
	 * The lines written, each without its leading time.
	 */
	private static List<String> lines(Object out) {
		// At each line start the first bracketed field is removed when another bracket follows, so
		// "[T][f][INFO]: x" becomes "[f][INFO]: x".
		return Arrays.asList(out.toString().replaceAll("(?m)^\\[[^]]*\\]\\[", "[").split(System.lineSeparator()));
	}

	@Test
	public void rootLoggersWriteToLatestLog() throws IOException {
		// A lone String picks the info(Object) overload over the varargs one, so "%s" stays
		// literal, and a nameless logger takes the calling class's name.
		LogManager.getLogger().info("caller %s");
		// A null Object name also falls back to the caller's class.
		LogManager.getLogger((Object) null).warn("null %s", "name");
		// The cast picks the Object overload, and the null message is expected as empty text.
		LogManager.getLogger("named").error((Object) null);
		List<String> log = lines(new String(Files.readAllBytes(Paths.get("logs/latest.log"))));
		assertTrue(log.containsAll(Arrays.asList("[norrobex.logging.LoggingTest][INFO]: caller %s",
			"[norrobex.logging.LoggingTest][WARN]: null name", "[named][ERROR]: ")));
		// Unlike the Object overload, null or empty String names must be rejected.
		for (String name : new String[] {null, ""}) {
			try {
				LogManager.getLogger(name);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void loggerFormatsAndDropsTechnicalLevels() {
		StringWriter out = new StringWriter();
		Logger logger = LogManager.getContext("test.format", (LoggerContext) null, out).getLogger("f");
		logger.info((Object) null);
		logger.debug("%d-%s", 1, "a");
		// The test expects lines at ALL and OFF to be dropped, with or without arguments, while
		// FATAL is kept.
		logger.log(Level.ALL, "dropped");
		logger.log(Level.OFF, "dropped %s", "too");
		logger.log(Level.FATAL, "kept");
		assertEquals(Arrays.asList("[f][INFO]: ", "[f][DEBUG]: 1-a", "[f][FATAL]: kept"), lines(out));
	}

	@Test
	public void catchingWritesMessageThrowableFramesAndCauses() {
		StringWriter out = new StringWriter();
		Logger logger = LogManager.getContext("test.catching", (LoggerContext) null, out).getLogger("c");
		logger.catching(new RuntimeException("outer", new IllegalStateException("inner")), "failed %d", 3);
		List<String> lines = lines(out);
		assertEquals(Arrays.asList("[c][ERROR]: failed 3", "java.lang.RuntimeException: outer"), lines.subList(0, 2));
		// The first frame must be in this test class, so the trace starts where the exception was
		// built and not inside the logger.
		assertTrue(lines.get(2).startsWith("\tat norrobex.logging.LoggingTest."));
		int cause = lines.indexOf("Caused by: java.lang.IllegalStateException: inner");
		// The cause gets its own frames after its "Caused by" line.
		assertTrue(lines.get(cause + 1).startsWith("\tat norrobex.logging.LoggingTest."));

		// Emptying the buffer makes the next read see only the bare catching output.
		out.getBuffer().setLength(0);
		logger.catching(new Error("bare"));
		assertEquals("java.lang.Error: bare", lines(out).get(0));

		// An appender that keeps failing must not make catching recurse on its own failures.
		LogManager.getContext("test.failing", (LoggerContext) null, new Appender() {
			@Override
			public void log(String formattedMessage) throws IOException {
				throw new IOException("full");
			}
		}).getLogger("c").catching(new Error("lost"));
	}

	@Test
	public void contextsWriteToTheirAncestorsUpToTheRoot() {
		LoggerContext old = LogManager.getRootContext();
		StringWriter root = new StringWriter();
		ByteArrayOutputStream child = new ByteArrayOutputStream();
		LogManager.setRootContext(LogManager.getContext("test.root", (LoggerContext) null, root));
		try {
			// Given only a name and a stream, the context takes the current root as parent, so
			// "both" reaches child and root.
			LogManager.getContext("test.child", child).getLogger("c").info("both");
			LogManager.getLogger("r").info("root only");
		} finally {
			LogManager.setRootContext(old);
		}
		assertEquals(Arrays.asList("[c][INFO]: both"), lines(child));
		assertEquals(Arrays.asList("[c][INFO]: both", "[r][INFO]: root only"), lines(root));
		// The nameless getContext resolves to the caller's class name, and one name yields one
		// instance.
		assertSame(LogManager.getContext(), LogManager.getContext(LoggingTest.class.getName()));
	}

	@Test
	public void overrideReplacesTheContextOfThatName() {
		StringWriter first = new StringWriter();
		StringWriter second = new StringWriter();
		LoggerContext context = LogManager.getContext("test.override", null, false, first);
		// True replaces the registered context; false returns what is registered and ignores the
		// new writer.
		LoggerContext replaced = LogManager.getContext("test.override", null, true, second);
		assertNotSame(context, replaced);
		assertSame(replaced, LogManager.getContext("test.override", null, false, new StringWriter()));
		replaced.getLogger("o").info("new");
		// The replaced context's writer gets nothing after replacement.
		assertEquals("", first.toString());
		assertEquals(Arrays.asList("[o][INFO]: new"), lines(second));
	}

}
