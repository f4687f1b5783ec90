/*
 * Reverses AesEncryptor. It Base64-decodes the input, decrypts it with AES/CBC under the
 * CryptoConstants key and IV, and decodes the result as UTF-8. Any exception is printed and yields
 * null, including a ciphertext whose length is not a multiple of 16, which NoPadding rejects.
 */
package com.zalravia.crypto;

import android.util.Base64;

import com.zalravia.constants.CryptoConstants;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    // 对 Base64 字符串进行 AES/CBC 解密，失败时返回 null
    public static String decrypt(String base64String) {
        String result = null;
        try {
            SecretKeySpec k = new SecretKeySpec(CryptoConstants.AES_KEY.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(CryptoConstants.AES_IV.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, k, iv);
            byte[] encrypted = Base64.decode(base64String, Base64.DEFAULT);
            byte[] bytes = cipher.doFinal(encrypted);
            // Trailing zero bytes are dropped to undo the encryptor's padding, so plaintext that
            // itself ends in zero bytes loses them too.
            int len = bytes.length;
            while (len > 0 && bytes[len - 1] == 0) len--;
            result = new String(bytes, 0, len, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
