/*
 * Decrypts a byte array with AES in ECB mode and PKCS7 padding from the BC provider, using the
 * given bytes directly as the key. Any failure returns an empty array instead of throwing.
 */
package com.opera.android;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public final static String TAG = AesDecryptor.class.getSimpleName();

    public static byte[] decryptAes(byte[] dataToDecrypt, byte[] password) {
        byte[] decryptedData = new byte[0];

        try {
            SecretKeySpec key = new SecretKeySpec(password, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decryptedData = cipher.doFinal(dataToDecrypt);
        } catch (Exception ex) {
        }

        return decryptedData;
    }
}
