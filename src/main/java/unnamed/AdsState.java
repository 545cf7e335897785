/*
 * Holds nothing, since the class declares no fields or methods.
 */
package unnamed;

public final class AdsState
{
}
