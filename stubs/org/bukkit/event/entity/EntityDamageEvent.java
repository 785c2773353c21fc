// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

public class EntityDamageEvent {
	/**
	 * Only three causes exist here, where Bukkit has many, so DamageCause.valueOf fails for names
	 * such as DROWNING.
	 */
	public enum DamageCause { LAVA, FALL, FIRE }
	private final DamageCause cause;
	public EntityDamageEvent(DamageCause cause){ this.cause=cause; }
	public DamageCause getCause(){ return cause; }
}
