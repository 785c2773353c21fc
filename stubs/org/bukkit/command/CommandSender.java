// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;

public class CommandSender {
	private final Server server;
	private final String name;
	public final Set<String> permissions=new HashSet<>();
	public CommandSender(Server server, String name){ this.server=server; this.name=name; }
	public Server getServer(){ return server; }
	public String getName(){ return name; }
	public void sendMessage(String message){ System.out.println("[to "+name+"] "+message); }
	public boolean hasPermission(String permission){ return permissions.contains(permission); }
}
