package unnamed;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/** Encrypted data streams of campaigns: AES with a key made from a text. */
public final class CipherStreams {
	private CipherStreams() {
	}

	/** @return the stream that decrypts what it reads from the given one */
	public static InputStream wrap(String key, InputStream in) throws StreamException {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
			return new CipherInputStream(in, cipher);
		} catch (GeneralSecurityException e) {
			throw new StreamException(e.getMessage(), e);
		}
	}
}
