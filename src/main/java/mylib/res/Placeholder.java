/*
 * Declares an empty final class with no members or behavior.
 */
package mylib.res;

public final class Placeholder {
}
