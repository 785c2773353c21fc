// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config=new YamlConfiguration();
		if(file.exists()){
			try {
				// A file whose top level is not a mapping throws ClassCastException here; Bukkit
				// logs that case and returns an empty configuration.
				Map<String,Object> values=new Yaml().load(Files.readString(file.toPath()));
				if(values!=null) config.root=values;
			} catch(IOException e){
				e.printStackTrace();
			}
		}
		return config;
	}
}
