// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer extends EntityHuman implements ICrafting
{
	public PlayerConnection playerConnection = new PlayerConnection();
	private int containerCounter;

	/** Window ids run from 1 to 100 and round again. */
	public int nextContainerCounter()
	{
		containerCounter = containerCounter % 100 + 1;
		return containerCounter;
	}
}
