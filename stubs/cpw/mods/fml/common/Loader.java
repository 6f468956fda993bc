/*
 * Stand-in for Forge Mod Loader (FML), the game's mod loader, which no registry serves: only what
 * the project calls. The list of loaded mods is filled by whoever plays the game's part.
 */
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader {

	private static final Loader INSTANCE = new Loader();

	private final List<ModContainer> mods = new ArrayList<ModContainer>();

	public static Loader instance() {
		return INSTANCE;
	}

	public List<ModContainer> getModList() {
		// The list is live and mutable here, unlike FML, which returns an immutable copy.
		return mods;
	}

	public static boolean isModLoaded(String modid) {
		for (ModContainer mod : INSTANCE.mods) {
			if (mod.getModId().equals(modid)) {
				return true;
			}
		}
		return false;
	}

}
