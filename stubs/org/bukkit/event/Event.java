// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

/** Keeps the cancel state that Bukkit's Cancellable events hold. */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
