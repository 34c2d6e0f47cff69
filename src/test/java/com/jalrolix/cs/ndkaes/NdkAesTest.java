/*
 * Checks NdkAes under Robolectric: encryption matches an OpenSSL AES-128-CBC reference in both Hex
 * and Base64 text, invalid or empty input to either direction yields null, and the two hex helpers
 * convert as shown by hand-picked bytes.
 */
package com.jalrolix.cs.ndkaes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NdkAesTest {

    @Test
    public void encryptGivesOpenSslCiphertextAndDecryptsBack() {
        // printf 'Hello, NdkAes' | openssl enc -aes-128-cbc -K <KEY> -iv <IV>, KEY and IV of ndk_aes.c
        assertEquals("061dcd9103b96e425ef31e2c7852e9fc", NdkAes.encrypt("Hello, NdkAes", false));
        // Base64 of the same 16 ciphertext bytes as the Hex form above; one block, since 13 text
        // bytes pad to 16.
        assertEquals("Bh3NkQO5bkJe8x4seFLp/A==", NdkAes.encrypt("Hello, NdkAes", true));
        assertEquals("Hello, NdkAes", NdkAes.decrypt("061dcd9103b96e425ef31e2c7852e9fc", false));
        assertEquals("Hello, NdkAes", NdkAes.decrypt("Bh3NkQO5bkJe8x4seFLp/A==", true));
        // Non-ASCII text checks that round trips keep multi-byte characters in both encodings.
        String korean = "안녕하세요, 세계";
        assertEquals(korean, NdkAes.decrypt(NdkAes.encrypt(korean, true), true));
        assertEquals(korean, NdkAes.decrypt(NdkAes.encrypt(korean, false), false));
    }

    @Test
    public void decryptOfWhatIsNotCiphertextReturnsNull() {
        // Thirty hex digits give 15 bytes, not a whole block, so decryption returns null.
        assertNull(NdkAes.decrypt("061dcd9103b96e425ef31e2c7852e9", false));
        assertNull(NdkAes.decrypt("zz1dcd9103b96e425ef31e2c7852e9fc", false));
        assertNull(NdkAes.decrypt("Bh3NkQO5bkJe8x4seFLp", true));
    }

    @Test
    public void emptyAndNullTextReturnNull() {
        assertNull(NdkAes.encrypt("", true));
        assertNull(NdkAes.encrypt(null, false));
        assertNull(NdkAes.decrypt("", true));
        assertNull(NdkAes.decrypt(null, false));
    }

    @Test
    public void hexStr2BytesReadsPairsDropsOddCharacterAndEmptyGivesNull() {
        assertArrayEquals(new byte[] {0, -1, 127, 10}, NdkAes.hexStr2Bytes("00ff7f0a"));
        // Three digits: the pair ab becomes 0xab and the lone c is dropped.
        assertArrayEquals(new byte[] {(byte) 0xab}, NdkAes.hexStr2Bytes("abc"));
        assertNull(NdkAes.hexStr2Bytes(""));
    }

    @Test
    public void bytes2HexStrPadsSmallBytesAndPrintsNegativeBytesInTwoDigits() {
        assertEquals("05ff0a", NdkAes.bytes2HexStr(new byte[] {0x05, (byte) 0xff, 0x0a}));
        // With true, each byte prints as 0x.. plus a comma and space, even after the last.
        assertEquals("0x05, 0xff, ", NdkAes.bytes2HexStr(new byte[] {0x05, (byte) 0xff}, true));
    }
}
