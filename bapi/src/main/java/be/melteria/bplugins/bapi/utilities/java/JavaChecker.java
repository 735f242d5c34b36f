/*
 * Reports whether the java.version property, read once at class load, starts with 1.6, 1.7 or 1.8;
 * newer-style versions such as "11" match none.
 */
package be.melteria.bplugins.bapi.utilities.java;

public class JavaChecker {

    public static final String JAVA_VERSION = System.getProperty("java.version");

    public static boolean hasJava6() {
        return JAVA_VERSION.startsWith("1.6");
    }

    public static boolean hasJava7() {
        return JAVA_VERSION.startsWith("1.7");
    }

    public static boolean hasJava8() {
        return JAVA_VERSION.startsWith("1.8");
    }

}
