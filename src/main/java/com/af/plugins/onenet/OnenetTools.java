/*
 * Decodes OneNET callback payloads. The message is base64-decoded, and the configured
 * EncodingAESKey, with one "=" appended, is base64-decoded to form the AES key. The message is
 * then decrypted with AES/CBC/PKCS7Padding through Bouncy Castle. Any text before the first "{" is
 * discarded, and the rest is parsed as JSON.
 */
package com.af.plugins.onenet;

import com.af.plugins.ConvertTools;
import com.af.plugins.iot.IOTException;
import com.af.plugins.iot.IOTExceptionCode;

import java.nio.charset.StandardCharsets;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;

/**
 * onenet操作
 * 
 *
 */
public class OnenetTools {

	public static JSONObject decodeCallBackData(String encodeStr) {
		byte[] aes_msg = ConvertTools.base64Decode(encodeStr.getBytes(StandardCharsets.UTF_8));
		byte[] password = ConvertTools.base64Decode((OnenetAppInfo.getENCODING_AESKey() +"=").getBytes(StandardCharsets.UTF_8));
		byte[] plain_msg;
		try {
			plain_msg = decrypt(aes_msg, password);
		} catch (Exception e) {
			// Any decryption failure becomes ONENET_DECODE_CALLBACK_FAIL, and the original
			// exception is not kept as the cause.
			throw new IOTException(IOTExceptionCode.ONENET_DECODE_CALLBACK_FAIL);
		}
		String str = new String(plain_msg, StandardCharsets.UTF_8);
		// If the plaintext contains no "{", indexOf returns -1 and substring throws.
		return new JSONObject(str.substring(str.indexOf("{")));
	}

	private static byte[] decrypt(byte[] encrypted, byte[] password) throws Exception {
		byte[] ivBytes = new byte[16];
		// The IV is the first 16 bytes of the key, so the decoded key must be at least 16 bytes
		// long.
		System.arraycopy(password, 0, ivBytes, 0, 16);
		IvParameterSpec iv = new IvParameterSpec(ivBytes);
		SecretKeySpec key = new SecretKeySpec(password, "AES");
		// Runs on every call. Security.addProvider returns -1 without adding again once Bouncy
		// Castle is already installed.
		Security.addProvider(new BouncyCastleProvider());
		// PKCS7Padding is looked up from the Bouncy Castle provider registered just above.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		return cipher.doFinal(encrypted);
	}
	
}
