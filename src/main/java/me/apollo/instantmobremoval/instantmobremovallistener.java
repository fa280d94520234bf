/*
 * Cancels or removes entities on Bukkit entity events, using the toggles and helpers of the plugin
 * instance given to the constructor. Hostile spawns are cancelled in enabled worlds by time of
 * day. Non-player entities that catch fire in daytime are removed. Entity explosions, and the
 * explosion damage they deal, are cancelled under the day or night creeper setting. Each handler
 * reads the plugin's boolean fields when the event fires, so a config reload takes effect without
 * registering the listener again.
 */
package me.apollo.instantmobremoval;

import org.bukkit.World;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class instantmobremovallistener implements Listener {

	/**
	 * Set once in the constructor; every handler reads its flags, world list and checkForDay.
	 */
	public instantmobremovalmain plugin;
	
	public instantmobremovallistener(instantmobremovalmain instance) {
		plugin = instance;
	}
	
	//LISTENER Spawn Blocker
	@EventHandler
	public void onEntitySpawn(CreatureSpawnEvent event) {

		World world = event.getEntity().getWorld();
	    LivingEntity entity = event.getEntity();
	        
	    boolean toremove = false;
	    
	    // Creeper and Spider are tested alongside Monster so all three count as hostile, the same
	    // set the plugin's repeating sweep removes.
	    if ((entity instanceof Monster) || (entity instanceof Creeper) || (entity instanceof Spider)) {
	    	toremove = true;
	    }
	    
	    // The two branches cannot both apply, because checkForDay gives one answer. For example,
	    // with only blockSpawnNight on at time 13000, the first branch fails on day and the second
	    // cancels the spawn.
	    if (plugin.blockSpawnDay == true && plugin.CheckIfEnabledWorld(world.getName()) && plugin.checkForDay(world) == true && toremove == true) {
	    	
	    	event.setCancelled(true);
	    	
	    } else if (plugin.blockSpawnNight == true && plugin.CheckIfEnabledWorld(world.getName()) && plugin.checkForDay(world) == false && toremove == true) {
	    	
	    	event.setCancelled(true);
	    }
	    
	}

	//LISTENER Instant Burn
	@EventHandler
	public void onEntityBurn(EntityCombustEvent event) {
		
		// Players are excluded so they still burn, and there is no enabled-world check, so this
		// applies in every world; cancelling the combustion and then removing the entity makes it
		// vanish instead of burning.
		if (plugin.instantSunDeath == true && !(event.getEntity() instanceof Player) && plugin.checkForDay(event.getEntity().getWorld()) == true) {
			
			Entity burningEntity = event.getEntity();
		
			event.setCancelled(true);
		
			burningEntity.remove();
		}
	}
	
	//LISTENER Turn off Exploding Creepers
	@EventHandler
	public void stopExplosion(EntityExplodeEvent event) {
		
		// This is not limited to creepers or to enabled worlds. Cancelling keeps the blast from
		// happening, and remove() takes the exploding entity out of the world.
		if (plugin.creeperProtectDay == true && plugin.checkForDay(event.getEntity().getWorld()) == true) {
			event.setCancelled(true);
			event.getEntity().remove();
			
		} else if (plugin.creeperProtectNight == true && plugin.checkForDay(event.getEntity().getWorld()) == false) {
			
			event.setCancelled(true);
			event.getEntity().remove();
		}
	}
	
	//LISTENER Turn off Creeper Damage
	@EventHandler
	public void onCreeperDamage(EntityDamageEvent event) {
		
	    // Only ENTITY_EXPLOSION damage is cancelled, whatever entity receives it, under the same
	    // day and night flags as stopExplosion.
	    EntityDamageEvent.DamageCause cause = event.getCause();
	    
	    if (cause == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION && plugin.creeperProtectDay == true && plugin.checkForDay(event.getEntity().getWorld()) == true) {
	    	
	    	event.setCancelled(true);
	    } else if (cause == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION && plugin.creeperProtectNight == true && plugin.checkForDay(event.getEntity().getWorld()) == false) {
	    	
	    	event.setCancelled(true);
	    }
	}
}
