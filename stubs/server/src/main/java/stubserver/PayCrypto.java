/*
 * Encrypts answers with AES/CBC, reusing the key as the IV, into Base64. It decrypts Base64
 * 3DES/ECB input and gives null on any failure.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 缴费接口的加密，与 app 一方相同：物业系统（CstService.asmx）的答复是 AES/CBC 加密后 BASE64 的 xml；
 * 一卡通接口的 data 是 3DES（ECB）加密后 BASE64 的 json。
 */
final class PayCrypto {

    private static final byte[] AES_KEY = "1102130405061708".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] DES3_KEY = Arrays.copyOf("22222222222222222222222222222222".getBytes(StandardCharsets.US_ASCII), 24);

    private PayCrypto() {
    }

    static String aesEncrypt(String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_KEY));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** 解不开时为 null */
    static String des3Decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES3_KEY, "DESede"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
