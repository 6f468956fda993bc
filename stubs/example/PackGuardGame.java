/*
 * Example that plays the game's part for the Forge Mod Loader stand-in: each argument modid=version
 * becomes a loaded mod named after its id, then PackGuard is created and its handlers for
 * FMLPostInitializationEvent are called, as the loader would.
 */
package example;

import norrobex.packguard.PackGuard;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;

import java.lang.reflect.Method;
import java.util.Arrays;

public class PackGuardGame {

	public static void main(String[] args) throws Exception {
		for (String arg : args) {
			int split = arg.indexOf('=');
			Loader.instance().getModList().add(new LoadedMod(arg.substring(0, split), arg.substring(0, split),
				arg.substring(split + 1)));
		}
		PackGuard mod = new PackGuard();
		for (Method method : PackGuard.class.getMethods()) {
			if (method.isAnnotationPresent(Mod.EventHandler.class)
				&& Arrays.asList(method.getParameterTypes()).equals(Arrays.asList(FMLPostInitializationEvent.class))) {
				method.invoke(mod, new FMLPostInitializationEvent());
			}
		}
	}

	public static class LoadedMod implements ModContainer {

		private final String modId;
		private final String name;
		private final String version;

		public LoadedMod(String modId, String name, String version) {
			this.modId = modId;
			this.name = name;
			this.version = version;
		}

		@Override
		public String getModId() {
			return modId;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getVersion() {
			return version;
		}

	}

}
