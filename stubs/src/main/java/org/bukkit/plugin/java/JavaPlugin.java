// Stand-in for the Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private File configFile;
	private FileConfiguration config;

	/** What the server's plug-in loader does: gives the plug-in its data folder. */
	public final void init(File dataFolder)
	{
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		config = new FileConfiguration(configFile);
	}

	public void saveConfig()
	{
		getConfig().save(configFile);
	}

	/** Copies the plug-in's own config.yml into the data folder unless one is there. */
	public void saveDefaultConfig()
	{
		if (configFile.exists())
		{
			return;
		}
		try (InputStream in = getClass().getResourceAsStream("/config.yml"))
		{
			Files.createDirectories(configFile.getParentFile().toPath());
			Files.copy(in, configFile.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
