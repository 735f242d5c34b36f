// Stand-in for Bukkit's org.bukkit.plugin.PluginManager (Spigot 1.11.2 API): the enabled plugins and their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    /** Each public @EventHandler method of the listener, called for its event in priority order, LOWEST first. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored and only public methods are seen; Bukkit also finds the
        // listener class's own private and protected handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) handlers.add(new Object[] {handler.priority(), listener, method});
        }
        handlers.sort(Comparator.comparingInt(handler -> ((EventPriority) handler[0]).ordinal()));
    }

    public void callEvent(Object event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[2];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[1], event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e).printStackTrace();
            }
        }
    }
}
