/*
 * Encrypts a string with AES/CBC under the CryptoConstants key and IV. Because NoPadding rejects
 * other lengths, its UTF-8 bytes are zero-padded to a multiple of 16. The result is Base64 text
 * that AesDecryptor reverses, and any exception is printed and yields null.
 */
package com.zalravia.crypto;

import android.util.Base64;

import com.zalravia.constants.CryptoConstants;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    // AES/CBC 加密，数据末尾补零到 16 字节的整数倍，结果为 Base64 字符串
    public static String encrypt(String content) {
        String result = null;
        try {
            SecretKeySpec k = new SecretKeySpec(CryptoConstants.AES_KEY.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(CryptoConstants.AES_IV.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, k, iv);
            byte[] bytes = content.getBytes("utf-8");
            int length = bytes.length;
            // The length rounds up to the next multiple of 16. For example, 20 bytes become 32,
            // with 12 zero bytes appended. Exactly 16 bytes stay at 16 and get no extra block.
            while (length % 16 != 0) {
                length++;
            }
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                if (i < bytes.length) {
                    data[i] = bytes[i];

                } else {
                    data[i] = 0;
                }
            }
            byte[] c = cipher.doFinal(data);
            result = Base64.encodeToString(c, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
