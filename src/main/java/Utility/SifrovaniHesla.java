/*
 * Encrypts and decrypts password strings with AES under one fixed key and keeps the ciphertext as
 * Base64 text, so decrypt returns what encrypt was given.
 */
package Utility;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of the users' passwords: AES with the key held here, stored as Base64 text.
 */
public class SifrovaniHesla {

    /**
     * The 16 UTF-8 bytes of this text form a 128-bit AES key.
     */
    private static final SecretKeySpec klic = new SecretKeySpec("PrepravniSpol.16".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String heslo) throws GeneralSecurityException {
        // ECB uses no IV, so the output depends only on the input, and equal passwords give equal
        // stored text.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, klic);
        return Base64.getEncoder().encodeToString(cipher.doFinal(heslo.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String zasifrovane) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, klic);
        return new String(cipher.doFinal(Base64.getDecoder().decode(zasifrovane)), StandardCharsets.UTF_8);
    }
}
