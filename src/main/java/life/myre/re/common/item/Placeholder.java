/*
 * Declares an empty class with no fields, methods or state.
 */
package life.myre.re.common.item;

public class Placeholder {
}
