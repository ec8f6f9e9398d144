// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

public abstract class EntityHuman
{
	public PlayerInventory inventory = new PlayerInventory();
	public World world = new World();
	public Container activeContainer;
}
