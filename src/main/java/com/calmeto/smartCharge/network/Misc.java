/*
 * Static helpers for formatted output, uppercase hex encoding, RC4 encryption and decryption
 * through the JCA Cipher API, and SHA-1 digests. The crypto helpers do not throw. They print a
 * message and return null on any failure, so callers must check for null.
 */
package com.calmeto.smartCharge.network;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final public class Misc
{
	final private static PrintStream out = new PrintStream(System.out);
	
	final public static void printf(String fmt, Object ... args)
	{
		out.printf(fmt, args);
	}
	
	/**
	 * Formats into a string by printing into an in-memory buffer instead of standard output.
	 */
	final public static String printf2Str(String fmt, Object ... args)
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(os);
		out.printf(fmt, args);
		return os.toString();
	}
	
	/**
	 * Each byte becomes two uppercase hex digits, and negative bytes print unsigned, so {0x0A,
	 * (byte) -1} gives "0AFF". An empty array gives "".
	 */
	final public static String byte2HexStr(byte[] bytes)
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(os);
		for(int i = 0; i<bytes.length; ++i)
		{
			out.printf("%02X", bytes[i]);
		}
		
		return os.toString();
	}
	
	/**
	 * RC4加密
	 * @param key 密钥
	 * @param buf 明文
	 * @return 密文
	 */
	final public static byte[] rc4enc(byte[] key, byte[] buf) {
		return rc4enc(key, buf, 0, buf.length);
	}
	
	/**
	 * Every call sets up a new cipher, so the keystream restarts from the key's beginning each
	 * time. RC4 is a stream cipher, so the output is exactly len bytes.
	 */
	final public static byte[] rc4enc(byte[] key, byte[] buf, int offset, int len) {
		try {
			SecretKeySpec sks = new SecretKeySpec(key, "RC4");
			Cipher cipher = Cipher.getInstance("RC4");
			cipher.init(Cipher.ENCRYPT_MODE, sks);
			return cipher.doFinal(buf, offset, len);
		}
		catch (Exception e) {
			// The format has no line break, so this message runs straight into any later output.
			printf("call RC4-enc function failed: %s", e.toString());
			return null;
		}
	}
	
	/**
	 * RC4解密
	 * @param key 密钥
	 * @param buf 密文
	 * @return 明文
	 */
	final public static byte[] rc4dec(byte[] key, byte[] buf) {
		return rc4dec(key, buf, 0, buf.length);
	}
	
	final public static byte[] rc4dec(byte[] key, byte[] buf, int offset, int len) {
		try {
			SecretKeySpec sks = new SecretKeySpec(key, "RC4");
			Cipher cipher = Cipher.getInstance("RC4");
			cipher.init(Cipher.DECRYPT_MODE, sks);
			return cipher.doFinal(buf, offset, len);
		}
		catch (Exception e) {
			printf("call RC4-dec function failed: %s", e.toString());
			return null;
		}
	}
	
	/**
	 * 计算 SHA-1摘要
	 * @param buf 明文
	 * @return 摘要
	 */
	final public static byte[] sha1(byte[] buf) {
		try {
			// SHA-1 always yields 20 bytes, which becomes 40 hex characters in the string
			// variants.
			return MessageDigest.getInstance("SHA-1").digest(buf);
		}
		catch (Exception e) {
			printf("call SHA-1 function failed: %s", e.toString());
			return null;
		}
	}
	
	/**
	 * 计算 SHA-1摘要，返回大写字符串
	 * @param buf 明文
	 * @return 摘要
	 */
	final public static String sha1StrUpperCase(byte[] buf) {
		return byte2HexStr(sha1(buf));
	}
	
	/**
	 * 计算 SHA-1摘要，返回小写字符串
	 * @param buf 明文
	 * @return 摘要
	 */
	final public static String sha1StrLowerCase(byte[] buf) {
		return byte2HexStr(sha1(buf)).toLowerCase();
	}
}
