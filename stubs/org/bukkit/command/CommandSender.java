// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

public class CommandSender {
	private final String name;
	public final Set<String> permissions=new HashSet<>();
	public CommandSender(String name){ this.name=name; }
	public String getName(){ return name; }
	public void sendMessage(String message){ System.out.println("[to "+name+"] "+message); }
	/**
	 * Only names added to permissions count, so the console has none, while Bukkit also applies
	 * plugin.yml defaults, op unless stated, and the console holds operator permissions.
	 */
	public boolean hasPermission(String permission){ return permissions.contains(permission); }
}
