// Stand-in for the Minecraft server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player
{
	private final EntityPlayer entity = new EntityPlayer();
	private final ItemStack hand;
	private final boolean op;
	private final Set<String> permissions;
	/** Messages the player was sent and the console has not shown yet. */
	public final List<String> messages = new ArrayList<>();

	public CraftPlayer(ItemStack hand, boolean op, Set<String> permissions)
	{
		this.hand = hand;
		this.op = op;
		this.permissions = permissions;
	}

	public EntityPlayer getHandle()
	{
		return entity;
	}

	public void sendMessage(String message)
	{
		messages.add(message);
	}

	public boolean hasPermission(String name)
	{
		// Only op and the listed names count; Bukkit would also grant permissions whose plugin.yml
		// default is true.
		return op || permissions.contains(name);
	}

	public boolean isOp()
	{
		return op;
	}

	public PlayerInventory getInventory()
	{
		return new PlayerInventory()
		{
			public ItemStack getItemInMainHand()
			{
				return hand;
			}

			public InventoryType getType()
			{
				return InventoryType.PLAYER;
			}
		};
	}
}
