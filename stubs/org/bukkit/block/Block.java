// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Block {
	private final int x, y, z;
	private BlockState state;
	public Block(int x, int y, int z){ this.x=x; this.y=y; this.z=z; }
	public int getX(){ return x; }
	public int getY(){ return y; }
	public int getZ(){ return z; }
	/**
	 * Returns null until setState is called, while Bukkit gives a fresh snapshot state for every
	 * block.
	 */
	public BlockState getState(){ return state; }
	public void setState(BlockState state){ this.state=state; }
}
