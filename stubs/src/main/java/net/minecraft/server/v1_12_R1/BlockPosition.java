// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

public class BlockPosition
{
	public BlockPosition(int x, int y, int z)
	{
	}
}
