package norrobex.packguard.misc;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Each type records the mods flagged with it, each once and in the order added.
 */
public enum TamperType {

	ADDITION,
	REMOVAL,
	VERSION;

	/**
	 * Each constant exists once per class loader, so this set is shared by every checker and every
	 * call, and nothing here empties it.
	 */
	private final Set<String> mods = new LinkedHashSet<String>();

	public void addMod(String mod) {
		mods.add(mod);
	}

	public Set<String> getMods() {
		// A read-only view, so callers see mods added later but cannot add any themselves.
		return Collections.unmodifiableSet(mods);
	}

}
