// Stand-in for PlaceholderAPI: replaces each %<identifier>_<params>% whose identifier a hook has claimed with its answer.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%\\s]+)%");
    private static final Map<String, EZPlaceholderHook> hooks = new HashMap<>();

    public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        return hooks.putIfAbsent(identifier.toLowerCase(), hook) == null;
    }

    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            EZPlaceholderHook hook = hooks.get(matcher.group(1).toLowerCase());
            String value = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
