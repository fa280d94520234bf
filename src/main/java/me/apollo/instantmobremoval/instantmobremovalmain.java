/*
 * Bukkit plugin entry point that loads feature toggles and an enabled-world list from config.yml,
 * registers the event listener that reads them, and schedules a repeating task that clears hostile
 * mobs from enabled worlds in daytime. onEnable registers the listener before calling loadConfig,
 * so every flag reads false until the config has been loaded. The /imr command prints info text,
 * or with the reload argument reruns loadConfig. That rerun refreshes the flags and rebuilds the
 * same worlds list in place, so the listener and the task see the new values. checkForDay and
 * CheckIfEnabledWorld are helpers shared by the listener and the task.
 */
package me.apollo.instantmobremoval;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Spider;
import org.bukkit.plugin.java.JavaPlugin;

public class instantmobremovalmain extends JavaPlugin {

	//VERIABLES
	
	//MISC VERIABLES
	public static instantmobremovalmain plugin;
	public boolean instantSunDeath;
	public boolean instantDeath;
	public boolean blockSpawnDay;
	public boolean blockSpawnNight;
	public boolean creeperProtectDay;
	public boolean creeperProtectNight;
	
	//ARRAYLISTS
	public List<String> worlds = new ArrayList<String>();
	
	//CLASSES
	public Logger log = Logger.getLogger("Minecraft");
	public String version = "0.1"; //CHANGE VERSION HERE!!!
	/**
	 * Built during field initialisation and handed this instance, so the listener can read the
	 * fields above; it is registered with the server in onEnable.
	 */
	public instantmobremovallistener lis = new instantmobremovallistener(this);
	
	//STRINGS
	public String imrChat = ChatColor.RED + "[InstantMobRemoval] " + ChatColor.GREEN;
	
	public void onEnable() {
		
		//SPEAK
		log.info("[InstantMobRemoval] version " + version + " enabled!");
		
		//LISTENERS
		getServer().getPluginManager().registerEvents(lis, this);
		
		//SETUP
		loadConfig();
		setupTasks();
	}

	public void onDisable() {
		//SPEAK
		log.info("[InstantMobRemoval] version " + version + " disabled!");
	}
	
	//SETUP TASKS
	public void setupTasks() {
		
		// Delay and period are in server ticks: the first run comes after 60 ticks, then one every
		// 6000. At 20 ticks per second, that is after 3 seconds and then every 5 minutes.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            
			public void run() {
				
				for (int i = 0; i < worlds.size(); i++) {
					
					if (CheckIfEnabledWorld(worlds.get(i)) == true) {
			            // Remove hostile mobs from enabled worlds during the day
			            World world = getServer().getWorld(worlds.get(i));
			            
			            // getWorld gives null for a listed name that matches no loaded world, and
			            // such names are skipped; at night the whole world is left untouched.
			            if (world != null && checkForDay(world) == true) {
				            Iterator<Entity> iterator = world.getEntities().iterator();
				            while (iterator.hasNext()) {
				            	Entity ent = iterator.next();
				                if ((ent instanceof Monster) || (ent instanceof Creeper) || (ent instanceof Spider)) {
				                	// Same three hostile types that the spawn listener blocks.
				                	ent.remove();
				                }
				            }
			            }
					}
				}
			}
			
        }, 60L, 6000L);
	}
	
	//LOAD CONFIG FILE
	public void loadConfig() {
		//CONFIG FILE		
		File filecheck = new File(this.getDataFolder() + File.separator + "config.yml");
		// When no config.yml exists, saveDefaultConfig writes the bundled default to disk first,
		// so the getConfig reads below see the default values.
		if (!filecheck.exists()) {
			log.info("[InstantMobRemoval] Config not detected, loading default now");
			saveDefaultConfig();
			saveConfig();
		} else {
			log.info("[InstantMobRemoval] Config detected, loading");
			// reloadConfig reads the file from disk again, which is what lets /imr reload pick up
			// edits made since enable.
			reloadConfig();
		}
		
		loadBools();
		// Clearing before loadWorlds stops repeated reloads from adding duplicate entries to the
		// shared list.
		worlds.clear();
		loadWorlds();
	}
	
	//LOAD CONFIGURATION BOOLEAN VALUES
	public void loadBools() {
		// getBoolean returns false for a missing key, so any absent setting leaves that feature
		// switched off.
		instantSunDeath = getConfig().getBoolean("instantSunDeath");
		blockSpawnDay = getConfig().getBoolean("blockSpawning.day");
		blockSpawnNight = getConfig().getBoolean("blockSpawning.night");
		creeperProtectDay = getConfig().getBoolean("disable-creeper-explosions.day");
		creeperProtectNight = getConfig().getBoolean("disable-creeper-explosions.night");
	}
	
	//LOAD WORLDS
		public void loadWorlds() {
			// The string list is fetched again on each pass; a missing key gives an empty list,
			// which leaves no world enabled.
			for (int i = 0; i < getConfig().getStringList("enabled-worlds").size(); i++) {
				worlds.add(getConfig().getStringList("enabled-worlds").get(i));
			}
		}

	//COMMANDS
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		
		if (commandlabel.equalsIgnoreCase("imr")) {
			if (args.length == 0) {
				sender.sendMessage(imrChat + " You are using InstantMobRemoval version " + version + " by ExampleAuthor!");
				if (sender.hasPermission("imr.admin")) { //IF PLAYER IS AN ADMIN
					sender.sendMessage(imrChat + " Type /imr reload to reload the configuration file!");
				}
			} else if (args.length == 1) {
				// This method checks no permission before reloading; imr.admin only decides
				// whether the reload hint is shown.
				if (args[0].equalsIgnoreCase("reload")) {
					loadConfig();
					sender.sendMessage(imrChat + "Configuration File reloaded!");
				} else { //ANY OTHER SUBCOMMANDS
					sender.sendMessage(imrChat + " You are using InstantMobRemoval version " + version + " by ExampleAuthor!");
					if (sender.hasPermission("imr.admin")) { //IF PLAYER IS AN ADMIN
						sender.sendMessage(imrChat + " Type /imr reload to reload the configuration file!");
					}
				}
			} else { //ANY OTHER COMMANDS
				sender.sendMessage(imrChat + " You are using InstantMobRemoval version " + version + " by ExampleAuthor!");
				if (sender.hasPermission("imr.admin")) { //IF PLAYER IS AN ADMIN
					sender.sendMessage(imrChat + " Type /imr reload to reload the configuration file!");
				}
			}
		}
		// Returning true in every case tells Bukkit not to print the command's usage message.
		return true;
	}
	
	
	//WORLD CHECK
	public boolean CheckIfEnabledWorld(String world) {
		
		if (worlds != null) {
			
	        for (int i = 0; i < worlds.size(); i ++) {
	            String name = worlds.get(i);
	            // The comparison ignores case, so a listed "World" matches a world named "world".
	            if (world.equalsIgnoreCase(name)) {
	                return true;
	            }
	        }
	        return false;
	    }
		return false;
	}
	
	
	//TIME CHECK ROUTINE
	public boolean checkForDay(World world) {
		
		// getTime is the time of day in ticks, from 0 to 23999. For example, 6000 counts as day,
		// while 0 and 12300 count as night because both bounds are exclusive.
		long time = world.getTime();
		
		if (time > 0 && time < 12300) {
			return true;
		}
		
		return false;
	}
}
