/*
 * Resolves a name to name.yml inside the plugin's data folder and loads it as YAML; the static
 * plugin must be set before either method is called.
 */
package Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigurationManager {
	public static JavaPlugin plugin;
	public static File getFile(String name){
		return new File(plugin.getDataFolder(),name+".yml");
	}
	public static FileConfiguration getConfig(String name){
		return YamlConfiguration.loadConfiguration(getFile(name));
	}
}
