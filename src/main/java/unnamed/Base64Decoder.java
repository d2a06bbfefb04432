package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Decodes with java.util.Base64's MIME decoder (line breaks and padding optional), taking the
 * URL-safe alphabet when flag 8 (URL_SAFE) is set.
 */
class Base64Decoder extends Coder {
    private final boolean urlSafe;

    Base64Decoder(int flags, byte[] output) {
        this.output = output;
        urlSafe = (flags & 8) != 0;
    }

    /** False on malformed input. */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        String text = new String(input, offset, len, StandardCharsets.US_ASCII);
        if (urlSafe) text = text.replace('-', '+').replace('_', '/');
        byte[] decoded;
        try {
            decoded = java.util.Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (output == null || output.length < decoded.length) output = new byte[decoded.length];
        System.arraycopy(decoded, 0, output, 0, decoded.length);
        outputLength = decoded.length;
        return true;
    }
}
