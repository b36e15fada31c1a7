// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Material {
    /**
     * Only seven materials, where Bukkit's Material lists hundreds.
     */
    BARRIER, BOOK, EXP_BOTTLE, IRON_FENCE, STAINED_GLASS_PANE, TNT, WOOL
}
