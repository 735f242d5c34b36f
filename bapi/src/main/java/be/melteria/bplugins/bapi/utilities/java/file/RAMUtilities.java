package be.melteria.bplugins.bapi.utilities.java.file;

public class RAMUtilities {

    private static Runtime runtime = Runtime.getRuntime();

    /**
     * Returns the total memory of the Java virtual machine.
     * @return Returns a long representing the memory in megabytes.
     */
    public static long getTotalRAM() {
        // 1048576 is 1024 * 1024 bytes. Integer division truncates, so 3.5 MB reports as 3.
        return (runtime.totalMemory() / 1048576);
    }

    /**
     * Returns the free memory of the Java virtual machine.
     * @return Returns a long representing the memory in megabytes.
     */
    public static long getFreeRAM() {
        return (runtime.freeMemory() / 1048576);
    }

    /**
     * Returns the maximum memory the Java virtual machine will try to use.
     * @return Returns a long representing the memory in megabytes.
     */
    public static long getMaximumRAM() {
        return (runtime.maxMemory() / 1048576);
    }

    /**
     * Returns the memory that is being used by the Java virtual machine.
     * @return Returns a long representing the memory in megabytes.
     */
    public static long getUsedRAM() {
        // Both values are truncated before subtracting, so the result can be off by one. With 3.5
        // MB total and 1.6 MB free, this gives 3 - 1 = 2, while the actual 1.9 MB truncates to 1.
        return getTotalRAM() - getFreeRAM();
    }

}
