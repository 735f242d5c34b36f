/*
 * Applies chat rules to each async chat event in two passes. At LOWEST priority it filters the
 * message for players without the bypass permission, then applies the configured format, writing
 * the message back only if either step ran. At HIGHEST priority it cancels messages while the
 * global mute is on, unless the sender holds the globalmute permission.
 */
package be.melteria.bplugins.bchat.listener;

import be.melteria.bplugins.bapi.utilities.bukkit.BukkitDebug;
import be.melteria.bplugins.bapi.utilities.bukkit.message.MessageFormatter;
import be.melteria.bplugins.bapi.utilities.bukkit.message.MessagePlaceholder;
import be.melteria.bplugins.bchat.BChat;
import be.melteria.bplugins.bchat.handler.Messages;
import be.melteria.bplugins.bchat.handler.Permissions;
import be.melteria.bplugins.bchat.handler.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {
	
	private BChat plugin;
	private Settings settings;
	
	public PlayerChatListener(BChat plugin) {
		this.plugin = plugin;
		this.settings = plugin.getSettings();
		
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChatHighest(AsyncPlayerChatEvent event) {
		// A message the filter already cancelled for being empty skips here, so it does not also
		// trigger the mute notice.
		if(event.isCancelled()) return;
		
		Player player = event.getPlayer();
		
		if(settings.GLOBALMUTE && !Permissions.has(player, Permissions.GLOBALMUTE)) {
			Messages.sendMessage(player, Messages.GLOBALMUTE);
			event.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onChatLowest(AsyncPlayerChatEvent event) {
		if(event.isCancelled()) return;
		
		Player player = event.getPlayer();
		String message = event.getMessage();
		// Tracks whether the filter or formatting ran, so events neither touched keep their
		// original text.
		boolean shouldSet = false;
		
		if(settings.FILTER_ENABLED && !Permissions.has(player, Permissions.FILTER_BYPASS)) {
			shouldSet = true;
			if(settings.FILTER_REPEATINGLETTERS > 0) {
				// With a limit of 3 the pattern is ((.)\2{2})\2+, so aaaaa becomes aaa while aaa
				// stays as is; a limit of 1 collapses every run to a single character.
				message = message.replaceAll("((.)\\2{" + (settings.FILTER_REPEATINGLETTERS - 1) + "})\\2+", "$1"); //Replace more repeating letters then "settings.FILTER_REPEATINGLETTERS" with "settings.FILTER_REPEATINGLETTERS" repeating letters.
			}
			
			List<String> newMessage = new ArrayList<String>();
			List<String> oldMessage = Arrays.asList(message.split(" ")); //Split up on where the spaces are.
			for(int i = 0;i < oldMessage.size();i++) {
				// Punctuation is stripped only for the comparison; the kept word is the original,
				// punctuation included.
				String word = oldMessage.get(i).replaceAll("[-+.^:,!*%$\u00a3|/]", "");
				boolean disabled = false;
				for(String filterWord : settings.FILTER_WORDS) {
					if(word.equalsIgnoreCase(filterWord)) {
						disabled = true;
						BukkitDebug.debug(this.getClass(), 56, "Removing word: " + filterWord + " ,message: " + message);
						continue;
					}
				}
				if(!disabled) {
					newMessage.add(oldMessage.get(i));
				}
			}
			StringBuilder builder = new StringBuilder();
			for (String word : newMessage) {
				builder.append(word);
				builder.append(" ");
			}
			// A space is appended after every kept word, so the rebuilt message ends with a
			// trailing space.
			message = builder.toString();
			// If every word was removed, or only color codes remain, the event is cancelled
			// instead of sending an empty line.
			if(ChatColor.stripColor(message).isEmpty()) {
				event.setCancelled(true);
			}
		}
		
		if(settings.FORMATTING_ENABLED) {
			shouldSet = true;
			// The message is formatted against the CHAT_FORMAT node for this player, while the
			// event format gets the player placeholders filled in.
			message = MessageFormatter.formatMessage(player, Permissions.CHAT_FORMAT, message);
			String format = MessagePlaceholder.replacePlayerPlaceholders(settings.FORMATTING_FORMAT, player);
			synchronized(format) {
				event.setFormat(format);
			}
		}
		
		if(shouldSet) {
			event.setMessage(message);
		}
	}
	
}
