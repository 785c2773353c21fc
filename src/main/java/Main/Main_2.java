/*
 * Turns lava deaths into loot drops from five dispensers. An admin looks at a dispenser and runs
 * the LavaDispenser command with 1 to 5. That stores the block's coordinates in the config under
 * dispensers.dispenserN and saves the file. When a player dies with lava as the last damage cause,
 * each inventory item is pushed into one of the five stored dispensers, and whatever does not fit
 * stays in the drops. A per-player cooldown map stops this from running again within a second, and
 * onEnable must load the config before the command or the death handler can use it.
 */
package Main;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main_2 extends JavaPlugin implements Listener {
	/**
	 * Stays null until onEnable loads it, and SaveConfig, onCommand and onEntityDeath all read or
	 * write it.
	 */
	FileConfiguration config;
	/**
	 * Maps a player name to the System.currentTimeMillis value of that player's last handled lava
	 * death.
	 */
	HashMap<String,Long> cooldowns = new HashMap<String,Long>();
	public static Dispenser dispenser1;
	public static Dispenser dispenser2;
	public static Dispenser dispenser3;
	public static Dispenser dispenser4;
	public static Dispenser dispenser5;
	/**
	 * Writes the in-memory config to the file ConfigurationManager gives for "config". An
	 * IOException is only printed, so the calling command still reports success.
	 */
	public void SaveConfig(){
		try {
			config.save(ConfigurationManager.getFile("config"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}

	@Override
	public void onDisable(){
		 System.out.println("LavaDispenser has been Disabled");

	}
	@Override
	public void onEnable(){
		 System.out.println("LavaDispense has been Enabled!");
		 // ConfigurationManager.plugin is assigned before getConfig is called further down.
		 ConfigurationManager.plugin=this;
		 getCommand("LavaDispenser");
		 getServer().getPluginManager().registerEvents(this, this);
		 ConfigurationManager.plugin=this;
		 getServer().getPluginManager().registerEvents(this, this);
	     config = ConfigurationManager.getConfig("config");

}
	public Dispenser[] dispenser = {dispenser1,dispenser2,dispenser3,dispenser4,dispenser5};
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		 if (command.getName().equalsIgnoreCase("LavaDispenser")) {
		        if(!(sender instanceof Player)){
		        	sender.sendMessage("You aren't a player!!");
		        	return true;
		        }
		        Player p = (Player) sender;
		        Block LavaDispenserblock;
		        // Takes the block in the player's line of sight, at most 10 blocks away.
		        LavaDispenserblock=p.getTargetBlock(null,10);
		        if(!(LavaDispenserblock.getState() instanceof Dispenser)){
		        	p.sendMessage(ChatColor.RED+"This isn't a dispenser!");
		        	return true;
		        }
		        if(!p.hasPermission("LavaDispense.admin")){
					p.sendMessage(ChatColor.RED+"You don't have permission to define the dispensers!!");
					return true;
				}

		        // Only a single argument of 1 to 5 stores anything. For example, "/LavaDispenser
		        // 3" while looking at a dispenser at (10, 64, -5) sets dispensers.dispenser3.x=10,
		        // y=64 and z=-5, then saves.
		        if(args.length == 1){
		        	if(args[0].equalsIgnoreCase("1")){
		        		String DM = "tried to swim in lava. He's stuff is currently shooting out of the dispensers!!";
		        		// The key keeps its trailing colon, and the death handler reads the same
		        		// key. The message is written only when dispenser 1 is defined.
		        		config.set("LavaDispenseDeathMessage:", DM);
		        		p.sendMessage(ChatColor.GREEN+"Dispenser 1 defined, 4 more to go!");
		        		config.set("dispensers.dispenser1.x",LavaDispenserblock.getX());
		        		config.set("dispensers.dispenser1.y",LavaDispenserblock.getY());
		        		config.set("dispensers.dispenser1.z",LavaDispenserblock.getZ());
		        		SaveConfig();
		        		return true;
		        	}
		        	if(args[0].equalsIgnoreCase("2")){
		        		p.sendMessage(ChatColor.GREEN+"Dispenser 2 defined, 3 more to go!");
		        		config.set("dispensers.dispenser2.x",LavaDispenserblock.getX());
		        		config.set("dispensers.dispenser2.y",LavaDispenserblock.getY());
		        		config.set("dispensers.dispenser2.z",LavaDispenserblock.getZ());
		        		SaveConfig();
		        		return true;
		        	}
		        	if(args[0].equalsIgnoreCase("3")){
		        		p.sendMessage(ChatColor.GREEN+"Dispenser 3 defined, 2 more to go!");
		        		config.set("dispensers.dispenser3.x",LavaDispenserblock.getX());
		        		config.set("dispensers.dispenser3.y",LavaDispenserblock.getY());
		        		config.set("dispensers.dispenser3.z",LavaDispenserblock.getZ());
		        		SaveConfig();
		        		return true;
		        	}
		        	if(args[0].equalsIgnoreCase("4")){
		        		p.sendMessage(ChatColor.GREEN+"Dispenser 4 defined, 1 more to go!");
		        		config.set("dispensers.dispenser4.x",LavaDispenserblock.getX());
		        		config.set("dispensers.dispenser4.y",LavaDispenserblock.getY());
		        		config.set("dispensers.dispenser4.z",LavaDispenserblock.getZ());
		        		SaveConfig();
		        		return true;
		        	}
		        	if(args[0].equalsIgnoreCase("5")){
		        		p.sendMessage(ChatColor.GREEN+"Dispenser 5 defined, this was the last one, don't add more dispensers, that will not work!!");
		        		config.set("dispensers.dispenser5.x",LavaDispenserblock.getX());
		        		config.set("dispensers.dispenser5.y",LavaDispenserblock.getY());
		        		config.set("dispensers.dispenser5.z",LavaDispenserblock.getZ());
		        		SaveConfig();
		        		return true;
		        	}
					// Reached by any single argument other than 1 to 5; nothing is stored.
					p.sendMessage(ChatColor.RED+"Incorrect argument, use 1,2,3,4,5 as an argument");
		        	return true;
		      
		        }else{
		        	// Any argument count other than one lands here. The method then falls through
		        	// to return false, and Bukkit answers a false return by showing the command's
		        	// usage.
		        	p.sendMessage("Too Many arguments!!");
		        	
		        }
		 }
		return false;
		
	}
	@EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDeath(PlayerDeathEvent e) {
		if(!(e.getEntity() instanceof Player)){
			return;
		}
		Player player = e.getEntity();
        // Returns early when the last handled lava death was under 1000 ms ago, leaving the event
        // and its drops untouched. For example, a death handled at t=5000 followed by one at
        // t=5800 gives 800 < 1000, so the second is skipped.
        if(cooldowns.containsKey(player.getName())){
        	if(System.currentTimeMillis()-cooldowns.get(player.getName()) < 1000){
        		return;
        	}
        }
    	// With no recorded damage cause, the death is left as it is.
    	if(e.getEntity().getLastDamageCause() == null){
    		return;
    	}
    	EntityDamageEvent.DamageCause cause = e.getEntity().getLastDamageCause().getCause();
    	// Compares the enum's name, so only LAVA matches; other fire damage causes do not.
    	if (cause.toString().equals("LAVA")) {
    		// Drops are cleared first; an item that is not moved is dropped again.
    		e.getDrops().clear();
    		PlayerInventory inv = player.getInventory();
    		ItemStack[] invcontents = inv.getContents();
    		// The death message is the player's display name in gold, followed by the configured
    		// text in green.
    		e.setDeathMessage(ChatColor.GOLD+player.getDisplayName()+ChatColor.GREEN+config.getString("LavaDispenseDeathMessage:"));
    		// Each item goes into one of the five configured dispensers, picked at random
    		for (ItemStack slot : invcontents){
    			if(slot != null){
    				// Coordinates are read again for every item. A dispenser that was never
    				// defined gives 0 for each getInt, which points at (0, 0, 0).
    				int locd1x = config.getInt("dispensers.dispenser1.x");
    				int locd1y = config.getInt("dispensers.dispenser1.y");
    				int locd1z = config.getInt("dispensers.dispenser1.z");
    				
    				int locd2x = config.getInt("dispensers.dispenser2.x");
    				int locd2y = config.getInt("dispensers.dispenser2.y");
    				int locd2z = config.getInt("dispensers.dispenser2.z");
    				
    				int locd3x = config.getInt("dispensers.dispenser3.x");
    				int locd3y = config.getInt("dispensers.dispenser3.y");
    				int locd3z = config.getInt("dispensers.dispenser3.z");
    				
    				int locd4x = config.getInt("dispensers.dispenser4.x");
    				int locd4y = config.getInt("dispensers.dispenser4.y");
    				int locd4z = config.getInt("dispensers.dispenser4.z");
    				
    				int locd5x = config.getInt("dispensers.dispenser5.x");
    				int locd5y = config.getInt("dispensers.dispenser5.y");
    				int locd5z = config.getInt("dispensers.dispenser5.z");
    				
    				// All five locations use the world the player died in, not the world where the
    				// command was run.
    				Location locd1 = new Location(player.getWorld(),locd1x,locd1y,locd1z);
    				Location locd2 = new Location(player.getWorld(),locd2x,locd2y,locd2z);
    				Location locd3 = new Location(player.getWorld(),locd3x,locd3y,locd3z);
    				Location locd5 = new Location(player.getWorld(),locd5x,locd5y,locd5z);
    				Location locd4 = new Location(player.getWorld(),locd4x,locd4y,locd4z);
    				
    				// All five blocks must still be dispensers, else the item is dropped.
    				if ((locd1.getBlock().getState() instanceof Dispenser)&&(locd2.getBlock().getState() instanceof Dispenser)&&(locd3.getBlock().getState() instanceof Dispenser)&&(locd4.getBlock().getState() instanceof Dispenser)&&(locd5.getBlock().getState() instanceof Dispenser)){
    					Dispenser[] dispensers ={(Dispenser)locd1.getBlock().getState(),(Dispenser)locd2.getBlock().getState(),(Dispenser)locd3.getBlock().getState(),(Dispenser)locd4.getBlock().getState(),(Dispenser)locd5.getBlock().getState()};
    					Random rnd = new Random();
    					// nextInt(5) yields 0 to 4, and each item draws its own index. A stack of
    					// arrows and a sword can therefore land in different dispensers.
    					int randomIndex = rnd.nextInt(5);
    					// addItem returns what did not fit, and that is dropped.
    					e.getDrops().addAll(dispensers[randomIndex].getInventory().addItem(slot).values());
    				} else {
    					e.getDrops().add(slot);
    				}
    			}
    		}
    		// The timestamp is stored only after a lava death is handled, so other deaths never
    		// start the cooldown.
    		cooldowns.put(player.getName(),System.currentTimeMillis());
    		return;
    	}
    }           
}
