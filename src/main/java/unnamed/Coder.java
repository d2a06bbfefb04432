/*
 * Base state for a coder: an output byte buffer and the count of bytes filled in it.
 */
package unnamed;

abstract class Coder {
    public byte[] output;
    public int outputLength;
}
