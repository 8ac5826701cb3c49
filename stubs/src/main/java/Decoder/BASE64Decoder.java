/*
 * Stand-in for Decoder.BASE64Decoder, which no registry serves; hands on to java.util.Base64.
 * The MIME decoder skips whitespace and line breaks.
 */
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
