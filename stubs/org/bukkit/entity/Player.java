// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final World world;
	private final PlayerInventory inventory=new PlayerInventory();
	private EntityDamageEvent lastDamage;
	public Block target=new Block(0,0,0);
	public Player(String name, World world){ super(name); this.world=world; }
	public String getDisplayName(){ return getName(); }
	public World getWorld(){ return world; }
	public PlayerInventory getInventory(){ return inventory; }
	public EntityDamageEvent getLastDamageCause(){ return lastDamage; }
	public void setLastDamageCause(EntityDamageEvent event){ lastDamage=event; }
	/**
	 * Ignores both arguments and returns target, which by default is a Block at (0,0,0) not held
	 * by the world; Bukkit traces the line of sight up to maxDistance.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance){ return target; }
}
