/*
 * Drives the plug-in through the stub Server. start loads a fresh plug-in with its data folder in
 * a temporary folder and places five nine-slot dispensers; define aims the player at each one and
 * runs LavaDispenser with its number as admin. Running start on a new Server plays a restart: the
 * world, player and plug-in are new, while the files in the folder stay.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Dispenser;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Main_2Test {
	/**
	 * Expected both as the saved death message and after the coloured name in a lava death
	 * message.
	 */
	static final String MESSAGE="tried to swim in lava. He's stuff is currently shooting out of the dispensers!!";
	@Rule
	public TemporaryFolder plugins=new TemporaryFolder();
	Server server=new Server();
	World world;
	Player player;
	List<String> messages=new ArrayList<>();

	Dispenser[] start() throws Exception {
		server.loadPlugin(plugins.getRoot());
		world=new World();
		player=new Player("Steve",world){ public void sendMessage(String message){ messages.add(message); } };
		Dispenser[] dispensers=new Dispenser[5];
		for(int i=0;i<5;i++){
			Inventory slots=new Inventory(9);
			dispensers[i]=()->slots;
			// Dispenser i sits at (10+i,20+i,30+i), so i=4 gives (14,24,34), the block emptied
			// later.
			world.getBlockAt(10+i,20+i,30+i).setState(dispensers[i]);
		}
		return dispensers;
	}
	void define() throws Exception {
		start();
		player.permissions.add("LavaDispense.admin");
		for(int i=0;i<5;i++){
			// getTargetBlock returns this field, so dispenser i is the faced block when command
			// i+1 runs.
			player.target=world.getBlockAt(10+i,20+i,30+i);
			server.dispatchCommand(player,"LavaDispenser "+(i+1));
		}
	}

	@Test
	public void definingSavesEachDispenserAndTheMessage() throws Exception {
		define();
		// The data folder is the plugins folder plus the name from plugin.yml, which is expected
		// to be LavaDispenser here.
		YamlConfiguration saved=YamlConfiguration.loadConfiguration(new File(plugins.getRoot(),"LavaDispenser/config.yml"));
		for(int i=0;i<5;i++){
			String key="dispensers.dispenser"+(i+1);
			assertEquals(10+i,saved.getInt(key+".x"));
			assertEquals(20+i,saved.getInt(key+".y"));
			assertEquals(30+i,saved.getInt(key+".z"));
		}
		assertEquals(MESSAGE,saved.getString("LavaDispenseDeathMessage:"));
	}

	@Test
	public void lavaDeathAfterRestartMovesTheInventoryIntoTheDispensers() throws Exception {
		define();
		server=new Server();
		Dispenser[] dispensers=start();
		List<ItemStack> stacks=List.of(new ItemStack("DIAMOND",3),new ItemStack("APPLE",2));
		player.getInventory().addItem(stacks.toArray(new ItemStack[0]));
		PlayerDeathEvent death=server.kill(player,DamageCause.LAVA);
		assertEquals(List.of(),death.getDrops());
		assertEquals("§6Steve§a"+MESSAGE,death.getDeathMessage());
		// The slots of all five dispensers are pooled, so the check passes whichever dispensers
		// got the stacks; containsAll matches by identity, as the stub ItemStack has no equals.
		List<ItemStack> moved=Stream.of(dispensers).flatMap(dispenser->Stream.of(dispenser.getInventory().getContents())).filter(stack->stack!=null).toList();
		assertEquals(2,moved.size());
		assertTrue(moved.containsAll(stacks));

		ItemStack bread=new ItemStack("BREAD",4);
		player.getInventory().addItem(bread);
		// A second lava death on the same Server keeps its drop and the default message.
		death=server.kill(player,DamageCause.LAVA);
		assertEquals(List.of(bread),death.getDrops());
		assertEquals("Steve died",death.getDeathMessage());

		server=new Server();
		// Nine breads fill all nine slots of every dispenser, so with no room the bread must stay
		// in the drops.
		for(Dispenser dispenser:start()) dispenser.getInventory().addItem(bread,bread,bread,bread,bread,bread,bread,bread,bread);
		player.getInventory().addItem(bread);
		assertEquals(List.of(bread),server.kill(player,DamageCause.LAVA).getDrops());
		server=new Server();
		start();
		// Without the fifth dispenser's state, the drop must also stay with the player.
		world.getBlockAt(14,24,34).setState(null);
		player.getInventory().addItem(bread);
		assertEquals(List.of(bread),server.kill(player,DamageCause.LAVA).getDrops());
	}

	@Test
	public void fallDeathLeavesDropsAndMessage() throws Exception {
		define();
		ItemStack apple=new ItemStack("APPLE",2);
		player.getInventory().addItem(apple);
		PlayerDeathEvent death=server.kill(player,DamageCause.FALL);
		assertEquals(List.of(apple),death.getDrops());
		assertEquals("Steve died",death.getDeathMessage());
	}

	@Test
	public void refusedCommandsWriteNoConfig() throws Exception {
		start();
		// The console's reply is printed rather than collected, so the list holds only the
		// player's replies, in call order.
		server.dispatchCommand(new CommandSender("CONSOLE"),"LavaDispenser 1");
		player.target=world.getBlockAt(0,0,0);
		server.dispatchCommand(player,"LavaDispenser 1");
		player.target=world.getBlockAt(10,20,30);
		server.dispatchCommand(player,"LavaDispenser 1");
		player.permissions.add("LavaDispense.admin");
		server.dispatchCommand(player,"LavaDispenser 6");
		server.dispatchCommand(player,"LavaDispenser");
		assertEquals(List.of("§cThis isn't a dispenser!","§cYou don't have permission to define the dispensers!!",
				"§cIncorrect argument, use 1,2,3,4,5 as an argument","Too Many arguments!!","/LavaDispenser <1-5>"),messages);
		assertFalse(new File(plugins.getRoot(),"LavaDispenser").exists());
	}
}
