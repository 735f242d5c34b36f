/*
 * Names the permission nodes the commands and chat listener check, with has as a thin pass-through
 * to the sender's hasPermission.
 */
package be.melteria.bplugins.bchat.handler;

import org.bukkit.command.CommandSender;

public class Permissions {

	public static String RELOAD = "bchat.reload";
	public static String CLEAR_CHAT = "bchat.clearchat";
	public static String GLOBALMUTE = "bchat.globalmute";

	public static String FILTER_BYPASS = "bchat.filter.bypass";

	public static String CHAT_FORMAT = "bchat.chat";

	public static boolean has(CommandSender sender, String permission) {
		return sender.hasPermission(permission);
	}

}
