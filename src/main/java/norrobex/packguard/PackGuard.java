/*
 * At post-initialization, reads the expected modid=version list from the config file and gives its
 * ids to the addition and removal checkers and its id-to-version map to the version checker. It
 * then logs one warning for each TamperType that holds recorded mods. If the file can't be read,
 * the error is logged with its exception and no check runs.
 */
package norrobex.packguard;

import norrobex.logging.Logger;
import norrobex.packguard.checkers.AdditionChecker;
import norrobex.packguard.checkers.RemovalChecker;
import norrobex.packguard.checkers.VersionChecker;
import norrobex.packguard.misc.TamperType;
import norrobex.squidapi.logging.MultiLogger;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

@Mod(modid = "packguard")
public class PackGuard {

	/**
	 * One modid=version a line, relative to the game's folder; an empty version accepts any.
	 */
	private static final File CONFIG = new File("config/packguard.properties");

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		Logger logger = MultiLogger.of("PackGuard");
		Properties config = new Properties();
		try (Reader reader = new FileReader(CONFIG)) {
			config.load(reader);
		} catch (IOException e) {
			logger.catching(e, "Cannot read %s, so nothing is checked", CONFIG);
			return;
		}
		Map<String, String> mods = new HashMap<String, String>();
		// A line like "any=" loads as an empty string, not as a missing key, so that id still
		// counts as expected.
		for (String mod : config.stringPropertyNames()) {
			mods.put(mod, config.getProperty(mod));
		}
		new AdditionChecker(mods.keySet()).check();
		new RemovalChecker(mods.keySet()).check();
		new VersionChecker(mods).check();
		// TamperType sets live as long as the JVM, so a later call in the same run would report
		// earlier mods again.
		for (TamperType type : TamperType.values()) {
			if (!type.getMods().isEmpty()) {
				logger.warn("%s: %s", type, type.getMods());
			}
		}
	}

}
