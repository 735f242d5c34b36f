// Stand-in for Bukkit's org.bukkit.ChatColor (Spigot 1.11.2 API): colour codes only.
package org.bukkit;

/**
 * Bukkit's ChatColor is an enum of colours; this class has only the code helpers.
 */
public final class ChatColor {

    public static final char COLOR_CHAR = '\u00A7';

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]", "");
    }
}
