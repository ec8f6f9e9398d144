package me.zalrator.AnvilsColors;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.ContainerAnvil;
import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.entity.Player;

/**
 * The anvil window opened by AnvilOpen: the typed name goes through Main.verification.
 */
public class CustomAnvil extends ContainerAnvil
{
	private final Player player;

	public CustomAnvil(EntityPlayer entity, Player player)
	{
		super(entity.inventory, entity.world, new BlockPosition(0, 0, 0), entity);
		this.player = player;
		// No anvil block stands at this position, so the server must not close the window.
		this.checkReachable = false;
	}

	@Override
	public void a(String text)
	{
		super.a(Main.verification(player, text));
	}
}
