/*
 * Checks that MultiLogger sends each call both to a project logger and to a Log4j logger, reading
 * Log4j's output from log4j.log and the project's from a StringWriter context. MultiLogger.of with
 * a name reaches both loggers of that name; of with objects accepts project loggers and Log4j
 * loggers and rejects anything else, null included.
 */
package norrobex.squidapi.logging;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import norrobex.logging.Level;
import norrobex.logging.LogManager;
import norrobex.logging.Logger;
import norrobex.logging.LoggerContext;

import org.junit.Test;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MultiLoggerTest {

    /**
     * The build points Log4j's simple logger at this file.
     */
    private static String log4j() throws IOException {
        return new String(Files.readAllBytes(Paths.get("log4j.log")));
    }

    @Test
    public void ofNameReachesBothLoggersOfThatName() throws IOException {
        LoggerContext old = LogManager.getRootContext();
        StringWriter out = new StringWriter();
        // Swapping the root context makes the name-based project logger write to out; the finally
        // block restores it for other tests.
        LogManager.setRootContext(LogManager.getContext("test.multi", (LoggerContext) null, out));
        try {
            MultiLogger.of("Multi").warn("%s and %d", "both", 2);
        } finally {
            LogManager.setRootContext(old);
        }
        assertTrue(out.toString().endsWith("[Multi][WARN]: both and 2" + System.lineSeparator()));
        assertTrue(log4j().contains("WARN Multi both and 2"));
    }

    @Test
    public void ofObjectsWrapsLog4jLoggersAndRejectsOthers() throws IOException {
        StringWriter out = new StringWriter();
        Logger own = LogManager.getContext("test.objects", (LoggerContext) null, out).getLogger("Own");
        MultiLogger logger = MultiLogger.of(own, org.apache.logging.log4j.LogManager.getLogger("Plain"));
        // The project logger leaves "{}" as is while Log4j fills it, so one call yields "level {}"
        // and "level 1".
        logger.log(Level.FATAL, "level {}", 1);
        logger.catching(new IllegalStateException("boom"), "failed {}", 2);
        assertTrue(out.toString().contains("[Own][FATAL]: level {}"));
        assertTrue(out.toString().contains("java.lang.IllegalStateException: boom"));
        String log4j = log4j();
        assertTrue(log4j.contains("FATAL Plain level 1"));
        // Log4j writes the message line first and the exception on the next line, indented by a
        // space.
        assertTrue(log4j.contains("ERROR Plain failed 2" + System.lineSeparator() + " java.lang.IllegalStateException: boom"));

        // A plain String and null are neither logger kind, so both must be rejected.
        for (Object other : new Object[] {"text", null}) {
            try {
                MultiLogger.of(own, other);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

}
