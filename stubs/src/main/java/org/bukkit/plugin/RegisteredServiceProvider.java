// Stand-in for Bukkit's org.bukkit.plugin.RegisteredServiceProvider (Spigot 1.11.2 API).
package org.bukkit.plugin;

/**
 * Holds only the provider; Bukkit's also records the service, plugin and priority.
 */
public class RegisteredServiceProvider<T> {

    private final T provider;

    public RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
