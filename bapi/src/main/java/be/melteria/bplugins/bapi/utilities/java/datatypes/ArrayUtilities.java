package be.melteria.bplugins.bapi.utilities.java.datatypes;

public class ArrayUtilities<T> {

    /**
     * Creates a {@link String} using Generics and an array.
     * @param seperator The String that should be between the array entries.
     * @param first The index of the first array entry that will be in the String.
     * @param array The array.
     * @return Returns the {@link String}.
     */
    public String toString(String seperator, int first, T... array) {
        StringBuilder builder = new StringBuilder();
        // A first index at or beyond the array length yields "". A negative one throws
        // ArrayIndexOutOfBoundsException.
        for (int i = first; i < array.length; i++) {
            // The separator goes only between entries, never at the end. For example, (",", 1, a,
            // b, c) gives "b,c".
            if (i > first) {
                builder.append(seperator);
            }
            builder.append(array[i]);
        }
        return builder.toString();
    }

}
