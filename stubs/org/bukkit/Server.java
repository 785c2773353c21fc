// Stand-in for a Minecraft server: it runs the plug-in; its console plays the server and one player.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager=new PluginManager();
	private Map<String,Object> description;
	private JavaPlugin plugin;
	public PluginManager getPluginManager(){ return pluginManager; }
	public void broadcastMessage(String message){ System.out.println("[broadcast] "+message); }

	public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		description=new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin=(JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this,new File(pluginsFolder,(String)description.get("name")));
		plugin.onEnable();
		return plugin;
	}
	@SuppressWarnings("unchecked")
	private Map<String,Map<String,Object>> section(String key){ return (Map<String,Map<String,Object>>)description.getOrDefault(key,Map.of()); }
	public Command getCommand(String name){
		for(String key:section("commands").keySet()){
			if(key.equalsIgnoreCase(name)) return new Command(key,(String)section("commands").get(key).get("usage"));
		}
		return null;
	}
	public void dispatchCommand(CommandSender sender, String line){
		String[] words=line.trim().split("\\s+");
		Command command=getCommand(words[0]);
		if(command==null){
			sender.sendMessage("Unknown command.");
		} else if(!plugin.onCommand(sender,command,words[0],Arrays.copyOfRange(words,1,words.length))){
			// As in Bukkit, <command> in the usage becomes the typed label, but the text goes out
			// as one message, not split at line breaks, and it is sent even when empty.
			sender.sendMessage(command.getUsage().replace("<command>",words[0]));
		}
	}
	public PlayerDeathEvent kill(Player player, DamageCause cause){
		player.setLastDamageCause(new EntityDamageEvent(cause));
		List<ItemStack> drops=new ArrayList<>(Arrays.asList(player.getInventory().getContents()));
		drops.removeIf(item->item==null);
		PlayerDeathEvent event=new PlayerDeathEvent(player,drops,player.getName()+" died");
		pluginManager.callEvent(event);
		// kill is not a Bukkit method; it clears the inventory after the listeners run, and
		// whatever is left in the drops is only printed, never placed in the world.
		player.getInventory().clear();
		broadcastMessage(event.getDeathMessage());
		System.out.println("dropped on the ground: "+event.getDrops());
		return event;
	}

	public static void main(String[] args) throws Exception {
		Server server=new Server();
		World world=new World();
		Player player=new Player("Steve",world);
		JavaPlugin plugin=server.loadPlugin(new File("plugins"));
		Scanner in=new Scanner(System.in);
		while(in.hasNextLine()){
			String line=in.nextLine();
			String[] words=line.trim().split("\\s+");
			try {
				if(line.startsWith("/")) server.dispatchCommand(player,line.substring(1));
				else switch(words[0]){
					case "dispenser" -> { Inventory slots=new Inventory(9); block(world,words).setState((Dispenser)()->slots); }
					case "look" -> player.target=block(world,words);
					case "give" -> player.getInventory().addItem(new ItemStack(words[1],Integer.parseInt(words[2])));
					case "op" -> player.permissions.addAll(server.section("permissions").keySet());
					case "die" -> server.kill(player,DamageCause.valueOf(words[1]));
					case "show" -> System.out.println(Arrays.toString(((Dispenser)block(world,words).getState()).getInventory().getContents()));
					default -> System.out.println("Unknown console line");
				}
			} catch(RuntimeException e){
				System.out.println("Could not do that: "+e);
			}
		}
		plugin.onDisable();
	}
	private static Block block(World world, String[] words){
		return world.getBlockAt(Integer.parseInt(words[1]),Integer.parseInt(words[2]),Integer.parseInt(words[3]));
	}
}
