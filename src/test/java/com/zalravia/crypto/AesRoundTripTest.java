/*
 * Round-trips a JSON string that holds non-ASCII text through AesEncryptor and AesDecryptor. It
 * also checks that decrypting input too short to make a whole block returns null rather than
 * throwing.
 */
package com.zalravia.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesRoundTripTest {

    @Test
    public void decryptReturnsWhatEncryptStored_paddedWithZerosToTheBlock() {
        String json = "{\"token\":\"t-1\",\"user\":\"张三\"}";
        String stored = AesEncryptor.encrypt(json);
        String restored = AesDecryptor.decrypt(stored);
        // encrypt pads with zero bytes to 16; decrypt strips them
        assertEquals(json, restored);
    }

    @Test
    public void decryptOfDataThatIsNoWholeBlockGivesNull() {
        // Too short to make one whole 16-byte block, so decrypt returns null.
        assertNull(AesDecryptor.decrypt("YWJj"));
    }
}
