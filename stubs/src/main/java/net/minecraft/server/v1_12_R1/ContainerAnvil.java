// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

public class ContainerAnvil extends Container
{
	/** The text in the anvil's name field. */
	public String renameText;

	public ContainerAnvil(PlayerInventory inventory, World world, BlockPosition position, EntityHuman player)
	{
	}

	/** Called with the text typed into the name field. */
	public void a(String text)
	{
		renameText = text;
	}
}
