// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public abstract class Container
{
	public int windowId;
	/** The server closes a window whose block the player can no longer reach. */
	public boolean checkReachable = true;
	public final List<ICrafting> listeners = new ArrayList<>();

	public void addSlotListener(ICrafting listener)
	{
		listeners.add(listener);
	}
}
