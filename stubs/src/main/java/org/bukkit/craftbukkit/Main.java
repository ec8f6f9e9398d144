// Stand-in for the Minecraft server: a console that does its part for one player.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.ChatMessage;
import net.minecraft.server.v1_12_R1.ContainerAnvil;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PacketPlayOutOpenWindow;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike CraftBukkit's Main, which starts a whole server, this drives one plug-in for one player
 * from text lines.
 */
public class Main
{
	public final CraftPlayer player;
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	/** Each command's name under its own label and its aliases. */
	private final Map<String, String> commands = new HashMap<>();

	/**
	 * Makes the player from args (the held item, then "op" or permissions granted), then loads
	 * plugin.yml and enables its main class with its data folder in pluginsFolder.
	 */
	@SuppressWarnings("unchecked")
	public Main(File pluginsFolder, String... args) throws Exception
	{
		Set<String> permissions = new HashSet<>(Arrays.asList(args).subList(1, args.length));
		player = new CraftPlayer(new ItemStack(Material.valueOf(args[0])), permissions.remove("op"), permissions);
		Map<String, Object> description;
		try (InputStream in = Main.class.getResourceAsStream("/plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet())
		{
			commands.put(command.getKey(), command.getKey());
			for (Object alias : (List<Object>) command.getValue().get("aliases"))
			{
				commands.put(alias.toString(), command.getKey());
			}
		}
		Bukkit.setServer(() -> pluginManager);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	/** Runs one line: a command, "anvil", or the text typed into the open anvil; returns what it did. */
	public String line(String line) throws Exception
	{
		EntityPlayer entity = player.getHandle();
		if (line.startsWith("/"))
		{
			String[] words = line.substring(1).split(" ");
			String name = commands.get(words[0].toLowerCase());
			if (name == null)
			{
				// Bukkit answers an unknown command with its own help hint, not this text.
				return "Unknown command: " + words[0] + "\n";
			}
			// The result of onCommand is dropped; Bukkit sends the usage text from plugin.yml when
			// it returns false.
			plugin.onCommand(player, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		else if (line.equals("anvil"))
		{
			InventoryOpenEvent event = new InventoryOpenEvent(() -> InventoryType.ANVIL, player);
			pluginManager.callEvent(event);
			if (!event.isCancelled())
			{
				int id = entity.nextContainerCounter();
				entity.playerConnection.sendPacket(new PacketPlayOutOpenWindow(id, "minecraft:anvil", new ChatMessage("Repairing"), 0));
				entity.activeContainer = new ContainerAnvil(entity.inventory, entity.world, new BlockPosition(0, 0, 0), entity);
				entity.activeContainer.windowId = id;
				entity.activeContainer.addSlotListener(entity);
			}
		}
		else if (entity.activeContainer instanceof ContainerAnvil)
		{
			((ContainerAnvil) entity.activeContainer).a(line);
		}
		else
		{
			return "No anvil is open.\n";
		}
		StringBuilder out = new StringBuilder();
		player.messages.forEach(message -> out.append("message: ").append(message).append('\n'));
		entity.playerConnection.sent.forEach(packet -> out.append("packet: ").append(packet).append('\n'));
		player.messages.clear();
		entity.playerConnection.sent.clear();
		out.append("item: ").append(player.getInventory().getItemInMainHand()).append('\n');
		if (entity.activeContainer instanceof ContainerAnvil)
		{
			out.append("anvil name: ").append(((ContainerAnvil) entity.activeContainer).renameText).append('\n');
		}
		return out.toString();
	}

	public static void main(String[] args) throws Exception
	{
		Main console = new Main(new File("plugins"), args);
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			out.print(console.line(line));
		}
		console.plugin.onDisable();
	}
}
