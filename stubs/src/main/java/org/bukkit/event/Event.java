// Stand-in for the Bukkit API: not the real class. Every stand-in event can be cancelled.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
