// Stand-in for Bukkit's EventHandler: marks the listener methods that the PluginManager calls.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * Bukkit's EventHandler also has priority and ignoreCancelled.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
