/*
 * Declares an empty public class with no fields or methods.
 */
package be.melteria.bplugins.bchat.placeholders;

public class Placeholders {

}
