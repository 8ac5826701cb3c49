/*
 * Stand-in for Decoder.BASE64Encoder, which no registry serves; hands on to java.util.Base64
 * (one line, no MIME line breaks).
 */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
