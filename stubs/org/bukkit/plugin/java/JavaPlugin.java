// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	public void init(Server server, File dataFolder){ this.server=server; this.dataFolder=dataFolder; }
	public Server getServer(){ return server; }
	public File getDataFolder(){ return dataFolder; }
	/**
	 * Builds a new plain Command from plugin.yml on each call, where Bukkit returns the one
	 * registered PluginCommand.
	 */
	public Command getCommand(String name){ return server.getCommand(name); }
	public void onEnable(){}
	public void onDisable(){}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){ return false; }
}
