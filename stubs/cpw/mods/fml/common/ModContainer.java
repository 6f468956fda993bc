/*
 * Stand-in for Forge Mod Loader (FML), the game's mod loader, which no registry serves: only what
 * the project calls.
 */
package cpw.mods.fml.common;

public interface ModContainer {

	String getModId();

	String getName();

	String getVersion();

}
