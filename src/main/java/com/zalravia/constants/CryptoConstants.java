package com.zalravia.constants;

public class CryptoConstants {

    // AES 密钥
    public static final String AES_KEY = "AES_KEY_16_BYTES";

    // AES 偏移量
    public static final String AES_IV = "0102030405060708";
}
