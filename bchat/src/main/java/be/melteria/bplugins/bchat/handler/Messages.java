/*
 * Holds the plugin's fixed chat texts, written with & color codes, and two helpers that fill %s
 * slots and colorize before sending to one sender or to every online player.
 */
package be.melteria.bplugins.bchat.handler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messages {

	private static final String PREFIX = "&7[&6bChat&7] ";
	public static final String EMPTY = "";
	public static final String ERROR_NOPERMISSION = PREFIX + "&cYou don't have enough permissions to do that!";
	public static final String RELOADED = PREFIX + "&aYou reloaded the config!";
	public static final String CLEARED_CHAT = PREFIX + "&aThe chat was cleared by &7%s &a!";
	public static final String GLOBALMUTE_ENABLED = PREFIX + "&a%s &7disabled chat for everyone!";
	public static final String GLOBALMUTE_DISABLED = PREFIX + "&a%s &7enabled chat for everyone!";
	public static final String GLOBALMUTE = PREFIX + "&7The chat is currently muted!";

	/**
	 * String.format runs only when at least one value is given, so a text sent without values goes
	 * out unchanged even if it holds a percent sign; & codes are translated after formatting, so
	 * they also take effect inside inserted values.
	 */
	public static void sendMessage(CommandSender reciever, String text, String... format) {
		if(format != null && format.length != 0) {
			text = String.format(text, (Object[]) format);
		}
		reciever.sendMessage(ChatColor.translateAlternateColorCodes('&', text));
	}
	
	/**
	 * Only online players receive it; the console is not among them.
	 */
	public static void broadcast(String text, String... format) {
		for(Player online : Bukkit.getOnlinePlayers()) {
			sendMessage(online, text, format);
		}
	}

}
