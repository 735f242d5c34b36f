/*
 * Holds format templates for this package, with &-code prefixes and %s slots filled in order.
 */
package be.melteria.bplugins.bapi.utilities.bukkit;

class PrivateMessages {

    private static final String PREFIX = "&7[&6bAPI&7] ";
    private static final String PREFIX_DEBUG = "&7[&6bAPI &7- &cDEBUG&7] ";
    private static final String PREFIX_LOG = "&7[&6bAPI &7- &aLOG&7] ";

    /**
     * Example: DEBUG with "Foo", "12", "hi" gives the prefix then "Foo:12, hi".
     */
    public static final String DEBUG = PREFIX_DEBUG + "%s:%s, %s";
    public static final String DEBUG_SIMPLE = PREFIX_DEBUG + "(%s) %s";
    public static final String LOG = PREFIX_LOG + "%s";

}
