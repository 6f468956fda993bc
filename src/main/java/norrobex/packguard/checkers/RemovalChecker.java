/*
 * Records under TamperType.REMOVAL each expected mod id from the given set that Forge reports as
 * not loaded.
 */
package norrobex.packguard.checkers;

import norrobex.packguard.misc.TamperType;

import cpw.mods.fml.common.Loader;

import java.util.Set;

public class RemovalChecker {

	private final Set<String> mods;

	public RemovalChecker(Set<String> mods) {
		this.mods = mods;
	}

	public void check() {
		for (String mod : this.mods) {
			if (!Loader.isModLoaded(mod)) {
				TamperType.REMOVAL.addMod(mod);
			}
		}
	}

}
