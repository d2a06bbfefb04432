package unnamed;

/**
 * One step of a block transform; the implementers name it applyRound or processBlock, and each
 * name hands on to the other.
 */
interface BlockTransform {
    default void applyRound(byte[] block, byte[] offs) { processBlock(block, offs); }

    default void processBlock(byte[] input, byte[] output) { applyRound(input, output); }
}
