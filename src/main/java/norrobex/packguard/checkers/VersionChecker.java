/*
 * Compares each loaded mod's version with the expected version mapped to its id, and records
 * mismatches under TamperType.VERSION.
 */
package norrobex.packguard.checkers;

import norrobex.packguard.misc.TamperType;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.util.Map;

public class VersionChecker {

	private final Map<String, String> mods;

	public VersionChecker(Map<String, String> mods) {
		this.mods = mods;
	}

	public void check() {
		for (ModContainer mod : Loader.instance().getModList()) {
			String version = this.mods.get(mod.getModId());
			if (version != null) {
				// Mods with no map entry or an empty expected version are skipped; the mod's
				// display name, not its id, is recorded.
				if (!version.isEmpty() && !version.equals(mod.getVersion())) {
					TamperType.VERSION.addMod(mod.getName());
				}
			}
		}
	}

}
