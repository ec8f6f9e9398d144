/*
 * Enables the plugin and registers the anvil listener. It also handles the /anvilscolors command,
 * whose subcommands set or show the color code, rename the held item, add or remove lore lines on
 * it, set or show the space token, and reload the config. Typed text for names and lore has the
 * configured space token turned into a space and the configured code turned into '§' by regex
 * replacement. It then goes through verification, which reverts color codes the player may not use
 * and strips blocked words. The static plugin field must be set in onEnable before verification
 * runs, because verification reads the config through it.
 */
package me.zalrator.AnvilsColors;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	/**
	 * Static handle that lets the static verification method reach this plugin's config; it stays
	 * null until onEnable runs.
	 */
	static Main plugin;

	public void onEnable()
	{
		plugin = this;
		// Writes the bundled config only when no config file exists yet; every message key read
		// below comes from it.
		this.saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(new AnvilOpen(), this);	
	}

	public void onDisable()
	{

	}
	
	/**
	 * Returns true for the anvilscolors command whatever its arguments, so the server never prints
	 * the usage text for it; any other command returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("anvilscolors"))
		{
			if (args.length >= 1)
			{
				//SET OR MODIFY THE COLORS CODE
				if (args[0].equalsIgnoreCase("set"))
				{
					if (sender.hasPermission("anvilscolors.modify"))
					{
						if (args.length >= 2)
						{
							// The stored code is later passed to replaceAll as a regex pattern, so
							// characters such as '.' or '|' act as regex syntax rather than
							// literal text.
							getConfig().set("code", args[1]);
							// quoteReplacement keeps '$' and '\' in the new code literal when it
							// is placed into the message.
							sender.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.code modification").replaceAll("%%code%%", Matcher.quoteReplacement(args[1])));
							this.saveConfig();
							// Saving writes the new code to disk, and the reload then re-reads the
							// file into memory.
							this.reloadConfig();
						}
						else
						{
							sender.sendMessage(getConfig().getString("messages.error").replaceAll("%%usage%%", "/anvilscolor set <code>"));
						}	
					}
					else
					{
						sender.sendMessage(getConfig().getString("messages.no permission"));
					}
				}

				//SHOW THE COLOR CODE
				else if (args[0].equalsIgnoreCase("show"))
				{
					if (sender.hasPermission("anvilscolors.show"))
					{
						sender.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.code show").replaceAll("%%code%%", Matcher.quoteReplacement(getConfig().getString("code"))));
					}
					else
					{
						sender.sendMessage(getConfig().getString("messages.no permission"));
					}
				}

				//ITEM NAME MODIFICATION
				else if (args[0].equalsIgnoreCase("item") && sender instanceof Player)
				{
					if (sender.hasPermission("anvilscolors.item"))
					{
						// Exactly two arguments are accepted because the name is a single token;
						// spaces in the name are typed as the configured space token.
						if (args.length == 2)
						{
							// An empty main hand counts as AIR here, so both checks are needed
							// before renaming.
							if (((Player) sender).getInventory().getItemInMainHand() != null && ((Player) sender).getInventory().getItemInMainHand().getType() != Material.AIR)
							{				
								// Replacement happens in this order: space first, then code. With
								// space "_" and code "&", the input "&cHello_World" becomes
								// "§cHello World". Verification may then turn codes the player
								// lacks back into "&c".
								String name = args[1].replaceAll(getConfig().getString("space"), " ").replaceAll(getConfig().getString("code"), "§");
								name = verification((Player) sender, name);
								ItemStack item = ((Player) sender).getInventory().getItemInMainHand();
								ItemMeta im = item.getItemMeta();
								im.setDisplayName(name);
								item.setItemMeta(im);
								sender.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.item name modification").replaceAll("%%name%%", Matcher.quoteReplacement(name)));
							}
							else
							{
								sender.sendMessage(getConfig().getString("messages.error item"));
							}
						}
						else
						{
							sender.sendMessage(getConfig().getString("messages.error with space").replaceAll("%%usage%%", "/anvilscolor item <name>").replaceAll("%%space%%", Matcher.quoteReplacement("\"" + getConfig().getString("space") + "\"")));
						}
					}
					else
					{
						sender.sendMessage(getConfig().getString("messages.no permission"));
					}
				}

				//LORE MODIFICATION
				else if (args[0].equalsIgnoreCase("lore") && sender instanceof Player)
				{
					Player p = (Player) sender;
					if (p.hasPermission("anvilscolors.lore.add") || p.hasPermission("anvilscolors.lore.remove"))
					{
						if (args.length >= 2)
						{
							if (p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().getType() != Material.AIR)
							{							
								// Adding takes three arguments (lore add <text>) and removing
								// takes two (lore remove). Any other count falls to the usage
								// message at the end.
								if (args.length == 3)
								{							
									//ADD	
									if (args[1].equalsIgnoreCase("add"))
									{
										if (p.hasPermission("anvilscolors.lore.add"))
										{
											String loreLine = args[2].replaceAll(getConfig().getString("space"), " ").replaceAll(getConfig().getString("code"), "§");
											loreLine = verification(p, loreLine);
											ItemStack item = p.getInventory().getItemInMainHand();
											ItemMeta im = item.getItemMeta();
											// Existing lore is copied into a new list because
											// getLore returns null when the item has no lore. The
											// new line is appended last.
											List<String> loreList = new ArrayList<>();
											if (im.getLore() != null)
											{
												loreList.addAll(im.getLore());
											}
											loreList.add(loreLine);
											im.setLore(loreList);
											item.setItemMeta(im);
											p.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.lore line added").replaceAll("%%lore%%", Matcher.quoteReplacement(loreLine)));
										}
										else
										{
											sender.sendMessage(getConfig().getString("messages.no permission"));
										}
									}
									//ERROR
									else
									{
										if (p.hasPermission("anvilscolors.lore.add"))
										{
											p.sendMessage(getConfig().getString("messages.error").replaceAll("%%usage%%", "/anvilscolor lore <add/remove>"));
										}
										else
										{
											sender.sendMessage(getConfig().getString("messages.no permission"));
										}
									}	
								}
								else if (args.length == 2)
								{	
									//REMOVE
									if (args[1].equalsIgnoreCase("remove"))
									{
										if (p.hasPermission("anvilscolors.lore.remove"))
										{
											ItemStack item  = p.getInventory().getItemInMainHand();
											// Only the last lore line is removed. An item with
											// null or empty lore gets the error message instead.
											if (item.getItemMeta().getLore() != null && item.getItemMeta().getLore().size() > 0)
											{
												ItemMeta im = item.getItemMeta();
												List<String> loreList = new ArrayList<>(im.getLore());
												loreList.remove(loreList.size()-1);
												im.setLore(loreList);
												item.setItemMeta(im);
												p.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.lore line removed"));	
											}
											else
											{
												p.sendMessage(getConfig().getString("messages.lore remove error"));	
											}
										}
										else
										{
											sender.sendMessage(getConfig().getString("messages.no permission"));
										}
									}
									//ERROR
									else
									{
										if (p.hasPermission("anvilscolors.lore.remove"))
										{
											p.sendMessage(getConfig().getString("messages.error").replaceAll("%%usage%%", "/anvilscolor lore <add/remove>"));
										}
										else
										{
											sender.sendMessage(getConfig().getString("messages.no permission"));
										}
									}	
								}
								else
								{
									if (p.hasPermission("anvilscolors.lore.add") || p.hasPermission("anvilscolors.lore.remove"))
									{
										p.sendMessage(getConfig().getString("messages.error").replaceAll("%%usage%%", "/anvilscolor lore <add/remove>"));
									}
									else
									{
										sender.sendMessage(getConfig().getString("messages.no permission"));
									}
								}
							}					
							else
							{
								sender.sendMessage(getConfig().getString("messages.error item"));
							}
						}						
						else
						{
							if (p.hasPermission("anvilscolors.lore.add") || p.hasPermission("anvilscolors.lore.remove"))
							{
								p.sendMessage(getConfig().getString("messages.error").replaceAll("%%usage%%", "/anvilscolor lore <add/remove>"));
							}
							else
							{
								sender.sendMessage(getConfig().getString("messages.no permission"));
							}
						}
					}
					else
					{							
						sender.sendMessage(getConfig().getString("messages.no permission"));
					}
				}	
				
				//MODIFY OR DISPLAY THE SPACE CODE
				if (args[0].equalsIgnoreCase("space"))
				{
					// Setting needs exactly two arguments plus the set permission. Two arguments
					// without that permission fall through to the no-permission message. More than
					// two arguments get the usage text whatever the sender's permissions. Unlike
					// set, the new space token is saved without a reload.
					if (args.length == 2 && sender.hasPermission("anvilscolors.space.set"))
					{
						getConfig().set("space", args[1]);
						sender.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.space modification").replaceAll("%%code%%", Matcher.quoteReplacement(args[1])));
						this.saveConfig();
					}
					else if (args.length == 1 && sender.hasPermission("anvilscolors.space.show"))
					{
						sender.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.space show").replaceAll("%%code%%", Matcher.quoteReplacement(getConfig().getString("space"))));
					}
					else if (args.length > 2)
					{
						sender.sendMessage(getConfig().getString("messages.error").replaceAll("%%usage%%", "/anvilscolor space (code)"));
					}
					else
					{
						sender.sendMessage(getConfig().getString("messages.no permission"));
					}
				}
				
				//RELOAD
				if (args[0].equalsIgnoreCase("reload"))
				{
					if (sender.hasPermission("anvilscolors.reload"))
					{
						// Re-reads the config file from disk, so edits made by hand take effect
						// without a restart.
						this.reloadConfig();
						sender.sendMessage("§7[§bAnvils' Colors§7] " + getConfig().getString("messages.reload"));
					}
					else
					{
						sender.sendMessage(getConfig().getString("messages.no permission"));
					}
				}
 				
			}
			else
			{
				// With no arguments, one help line is sent for each permission group the sender
				// holds.
				if (sender.hasPermission("anvilscolors.modify"))
				{
					sender.sendMessage(getConfig().getString("messages.help.set").replaceAll("%%usage%%", "/anvilscolors set <code>"));
				}
				if (sender.hasPermission("anvilscolors.show"))
				{
					sender.sendMessage(getConfig().getString("messages.help.show").replaceAll("%%usage%%", "/anvilscolors show"));
				}
				if (sender.hasPermission("anvilscolors.item"))
				{
					sender.sendMessage(getConfig().getString("messages.help.item").replaceAll("%%usage%%", "/anvilscolors item <name>").replaceAll("%%space%%", Matcher.quoteReplacement("\"" + getConfig().getString("space") + "\"")));
				}
				if (sender.hasPermission("anvilscolors.lore.add") || sender.hasPermission("anvilscolors.lore.remove"))
				{
					sender.sendMessage(getConfig().getString("messages.help.lore").replaceAll("%%usage%%", "/anvilscolors lore <add/remove>").replaceAll("%%space%%", Matcher.quoteReplacement("\"" + getConfig().getString("space") + "\"")));
				}
				if (sender.hasPermission("anvilscolors.space.set") || sender.hasPermission("anvilscolors.space.show"))
				{
					sender.sendMessage(getConfig().getString("messages.help.space").replaceAll("%%usage%%", "/anvilscolors space (code)"));
				}
				if (sender.hasPermission("anvilscolors.reload"))
				{
					sender.sendMessage(getConfig().getString("messages.help.reload").replaceAll("%%usage%%", "/anvilscolors reload"));
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Turns the configured code into '§'. For non-ops it keeps only the permitted codes and strips
	 * blocked words.
	 */
	static String verification(Player player, String renameText)
	{	
		// The code is used as a regex both here and in the replacements below.
		String code = plugin.getConfig().getString("code");
		String text = renameText.replaceAll(code, "§");

		// Operators skip both the color-permission filtering and the blocked-word removal, so
		// every code they type stays active.
		if (!player.isOp())
		{
			// Each code whose anvilscolors.color permission is missing goes back to the typed code.
			for (int i = 0; i <= 9; i++)
			{
				if (!player.hasPermission("anvilscolors.color." + i))
				{
					// The (?i) flag also catches uppercase forms. With code "&" and no
					// anvilscolors.color.c permission, "§Chi" becomes "&chi", because the digit or
					// letter is always written back in lowercase.
					text = text.replaceAll("(?i)§" + i, code + i);	
				}
			}
			// Concatenating the char gives permission names such as "anvilscolors.color.a". The
			// loop covers the color letters a through f.
			for (char i = 'a'; i <= 'f'; i++)
			{
				if (!player.hasPermission("anvilscolors.color." + i))
				{
					text = text.replaceAll("(?i)§" + i, code + i);	
				}
			}
			// Letters k through o are the formatting codes, each checked against its own
			// permission in the same way.
			for (char i = 'k'; i <= 'o'; i++)
			{
				if (!player.hasPermission("anvilscolors.color." + i))
				{
					text = text.replaceAll("(?i)§" + i, code + i);	
				}
			}
			if (!player.hasPermission("anvilscolors.color.r"))
			{
				text = text.replaceAll("(?i)§r", code + "r");	
			}	

			// Each blocked entry is removed case-insensitively wherever it appears. For example,
			// blocked "bad" turns "§cBADword" into "§cword". The entry is used as a regex in the
			// removal.
			for (String blockedText : plugin.getConfig().getStringList("blocked"))
			{
				// The literal, case-insensitive containment check only decides whether the regex
				// removal runs for this entry.
				if (StringUtils.containsIgnoreCase(text, blockedText))
				{
					text = text.replaceAll("(?i)" + blockedText, "");
				}
			}		
		}
		
		return text;
	}
}
