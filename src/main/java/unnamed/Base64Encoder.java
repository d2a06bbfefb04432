/*
 * Encodes the whole byte range in one call through java.util.Base64, splits it into lines, and
 * copies the text into the output buffer with outputLength set.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encodes with java.util.Base64 under android.util.Base64's flags (NO_PADDING 1, NO_WRAP 2,
 * CRLF 4, URL_SAFE 8): a line break after each 76 characters and after the last line.
 */
class Base64Encoder extends Coder {
    final boolean doPadding;
    final boolean doNewline;
    final boolean doCr;
    private final boolean urlSafe;

    Base64Encoder(int flags, byte[] output) {
        this.output = output;
        // NO_PADDING and NO_WRAP turn features off when set, while CRLF and URL_SAFE turn them on.
        doPadding = (flags & 1) == 0;
        doNewline = (flags & 2) == 0;
        doCr = (flags & 4) != 0;
        urlSafe = (flags & 8) != 0;
    }

    boolean process(byte[] input, int offset, int len, boolean finish) {
        java.util.Base64.Encoder encoder = urlSafe ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
        byte[] encoded = (doPadding ? encoder : encoder.withoutPadding()).encode(Arrays.copyOfRange(input, offset, offset + len));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: 100 input bytes give 136 characters, written as a 76-character line and a
        // 60-character line, each followed by "\n" when wrapping, 138 bytes in all.
        for (int i = 0; i < encoded.length; i += 76) {
            out.write(encoded, i, Math.min(76, encoded.length - i));
            if (doNewline) out.writeBytes((doCr ? "\r\n" : "\n").getBytes(StandardCharsets.US_ASCII));
        }
        byte[] result = out.toByteArray();
        // The given buffer is reused only if large enough; otherwise a new array replaces it.
        if (output == null || output.length < result.length) output = new byte[result.length];
        System.arraycopy(result, 0, output, 0, result.length);
        outputLength = result.length;
        return true;
    }
}
