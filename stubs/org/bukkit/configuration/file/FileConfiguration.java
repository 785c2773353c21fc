// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String,Object> root=new LinkedHashMap<>();
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys=path.split("\\.");
		Map<String,Object> map=root;
		for(int i=0;i<keys.length-1;i++) map=(Map<String,Object>)map.computeIfAbsent(keys[i],key->new LinkedHashMap<String,Object>());
		// A null value is kept as a key holding null, whereas Bukkit's set removes the key.
		map.put(keys[keys.length-1],value);
	}
	private Object get(String path){
		Object value=root;
		for(String key:path.split("\\.")) value=value instanceof Map ? ((Map<?,?>)value).get(key) : null;
		return value;
	}
	public String getString(String path){ Object value=get(path); return value==null ? null : value.toString(); }
	public int getInt(String path){ return get(path) instanceof Number number ? number.intValue() : 0; }
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(),new Yaml().dump(root));
	}
}
