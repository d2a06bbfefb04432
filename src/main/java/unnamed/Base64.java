/*
 * Wraps Base64Decoder and Base64Encoder. Each public entry point sizes an output buffer, has the
 * coder fill it in one process call, and returns the bytes. encodeToString also turns the encoded
 * bytes into an ASCII string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

class Base64 {
    public static byte[] decode(byte[] input, int flags) {
        return decodeInternal(input, 0, input.length, flags);
    }
    public static byte[] decodeInternal(byte[] input, int offset, int len, int flags) {
        // len*3/4 is an upper bound on the decoded size; for example, 8 input characters give a
        // 6-byte buffer. When fewer bytes come out, the result is trimmed below.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }
        byte[] result;
        // When the buffer is exactly full it is returned as it is, so no copy is made.
        if (decoder.outputLength == decoder.output.length) {
            result = decoder.output;
        } else {
            result = new byte[decoder.outputLength];
            System.arraycopy(decoder.output, 0, result, 0, decoder.outputLength);
        }
        return result;
    }
    public static String encodeToString(byte[] input, int flags) {
        try {
            return new String(encode(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is a charset that every Java platform must support, so this branch is not
            // expected to run.
            throw new AssertionError(e);
        }
    }
    public static byte[] encode(byte[] input, int flags) {
        return encodeInternal(input, 0, input.length, flags);
    }
    public static byte[] encodeInternal(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);

        // Compute the exact length of the array we will produce.
        int output_len = len / 3 * 4;

        // Account for the tail of the data and the padding bytes, if any.
        if (encoder.doPadding) {
            // Example: len 10 gives 12 bytes for its three full groups. With padding, the one
            // leftover byte adds a full 4-character group, for 16 bytes; without padding, 10 % 3 =
            // 1 adds 2, for 14.
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
                case 0: break;
                case 1: output_len += 2; break;
                case 2: output_len += 3; break;
            }
        }

        // Account for the newlines, if any.
        if (encoder.doNewline && len > 0) {
            // Adds one line ending for each started run of 57 input bytes, at 2 bytes each when CR
            // is on. len 10 adds (9/57)+1 = 1 line ending; len 114 adds (113/57)+1 = 2.
            output_len += (((len-1) / 57) + 1) *
                    (encoder.doCr ? 2 : 1);
        }

        // The buffer gets the exact computed size, so encoder.output can be returned without
        // trimming.
        encoder.output = new byte[output_len];
        encoder.process(input, offset, len, true);

        return encoder.output;
    }
}
