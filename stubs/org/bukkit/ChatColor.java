// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum ChatColor {
    /**
     * No colour constants, unlike Bukkit's ChatColor.
     */
    ;

    /** Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r) into '§' and the code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] b = textToTranslate.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(b[i + 1])) >= 0) {
                b[i] = '\u00a7';
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }
}
