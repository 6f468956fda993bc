/*
 * Runs PackGuard end to end through PackGuardGame, which loads mods from modid=version arguments
 * and calls the post-init handler, then reads the warnings it appended to logs/latest.log. A
 * second test drives the checkers directly against Loader's mod list. Since loaded mods and
 * TamperType sets persist across tests, most assertions check containment, not exact contents.
 */
package norrobex.packguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import norrobex.logging.LogManager;
import norrobex.packguard.checkers.AdditionChecker;
import norrobex.packguard.checkers.VersionChecker;
import norrobex.packguard.misc.TamperType;

import cpw.mods.fml.common.Loader;

import org.junit.Test;

import example.PackGuardGame;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loaded mods and recorded types last for the whole run, so each test uses mod ids of its own.
 */
public class PackGuardTest {

	private static final File LOG = new File("logs/latest.log");

	/**
	 * Runs the game with the given loaded mods and returns what it added to logs/latest.log.
	 */
	private static String runGame(String... mods) throws Exception {
		// The root context is taken before the length is read, so any setup it does to latest.log
		// happens before the start offset is fixed.
		LogManager.getRootContext();
		int start = (int) LOG.length();
		PackGuardGame.main(mods);
		return new String(Files.readAllBytes(LOG.toPath())).substring(start);
	}

	private static List<String> reported(String log, TamperType type) {
		// Finds the first warning for the type and splits the set's printed contents, so
		// "ADDITION: [extra, x]" gives extra and x.
		Matcher matcher = Pattern.compile("\\[PackGuard\\]\\[WARN\\]: " + type + ": \\[(.*)\\]").matcher(log);
		assertTrue(matcher.find());
		return Arrays.asList(matcher.group(1).split(", "));
	}

	@Test
	public void startReportsTamperedModsFromTheConfig() throws Exception {
		File config = new File("config/packguard.properties");
		// Without a config, postInit logs the read error and returns before any check, so no
		// warning appears.
		config.delete();
		String log = runGame("kept=1.0");
		assertTrue(log.contains("[PackGuard][ERROR]: Cannot read config"));
		assertTrue(log.contains("java.io.FileNotFoundException"));
		assertFalse(log.contains("[WARN]"));

		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "kept=1.0\nany=\nchanged=1.0\nremoved=1.0\n".getBytes());
		// kept stays loaded from the first run and matches; any accepts 7 through its empty
		// version; changed differs (2.0 vs 1.0); extra isn't in the config; removed isn't loaded.
		log = runGame("any=7", "changed=2.0", "extra=1");
		// Containment, because mods from the other test may also be recorded as additions.
		assertTrue(reported(log, TamperType.ADDITION).contains("extra"));
		assertEquals(Arrays.asList("removed"), reported(log, TamperType.REMOVAL));
		assertTrue(reported(log, TamperType.VERSION).contains("changed"));
		for (String mod : new String[] {"kept", "any", "changed"}) {
			assertFalse(reported(log, TamperType.ADDITION).contains(mod));
		}
		assertFalse(reported(log, TamperType.VERSION).contains("any"));
	}

	@Test
	public void additionsAreReportedByIdAndVersionsByDisplayName() {
		// Id and display name differ here, showing that additions record the id while version
		// mismatches record the name.
		Loader.instance().getModList().add(new PackGuardGame.LoadedMod("versioned", "Versioned Mod", "2"));
		new AdditionChecker(new HashSet<String>()).check();
		new VersionChecker(Collections.singletonMap("versioned", "1")).check();
		assertTrue(TamperType.ADDITION.getMods().contains("versioned"));
		assertTrue(TamperType.VERSION.getMods().contains("Versioned Mod"));
		assertFalse(TamperType.VERSION.getMods().contains("versioned"));
	}

}
