/*
 * Records under TamperType.ADDITION the id of each mod Forge has loaded that is not in the given
 * set of expected mod ids.
 */
package norrobex.packguard.checkers;

import norrobex.packguard.misc.TamperType;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.util.Set;

public class AdditionChecker {

	private final Set<String> mods;

	public AdditionChecker(Set<String> mods) {
		this.mods = mods;
	}

	public void check() {
		for (ModContainer mod : Loader.instance().getModList()) {
			if (!this.mods.contains(mod.getModId())) {
				TamperType.ADDITION.addMod(mod.getModId());
			}
		}
	}

}
