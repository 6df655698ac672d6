package com.af.plugins.onenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.af.plugins.iot.IOTException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class OnenetToolsTest {

    @Test
    public void callbackDecryptsOnlyWithTheSettingsKey() throws Exception {
        byte[] key = Base64.getDecoder().decode(OnenetAppInfo.getENCODING_AESKey() + "=");
        assertEquals("开阀", OnenetTools.decodeCallBackData(encrypt(key)).getJSONObject("msg").getString("value"));
        Arrays.fill(key, (byte) 7);
        try {
            OnenetTools.decodeCallBackData(encrypt(key));
            fail();
        } catch (IOTException e) {
            assertTrue(e.getMessage().startsWith("E4 "));
        }
    }

    private static String encrypt(byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        byte[] message = "0123456789abcdef\u0000\u0000\u0000\u0020{\"msg\":{\"value\":\"开阀\"}}".getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(cipher.doFinal(message));
    }
}
