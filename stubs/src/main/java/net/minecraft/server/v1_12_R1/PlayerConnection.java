// Stand-in for the Minecraft server.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection
{
	/** Packets sent that the console has not shown yet. */
	public final List<Packet> sent = new ArrayList<>();

	public void sendPacket(Packet packet)
	{
		sent.add(packet);
	}
}
