/*
 * The setup lays out a plain folder and an encrypted folder, and writes an encrypt.properties that
 * names them as the two document roots. The text test decodes the output by hand. It reads a
 * decimal key length, then '|', then Base64 of a serialized key followed by AES ciphertext of the
 * text, "$$$$$@" and its CRC32. A last argument of "1" deletes the source. Other content types
 * fail with "Incorrect content type." and leave no output.
 */
package com.velterel.fcat.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.security.Key;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Cipher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.velterel.fcat.infra.TestBase;

class EncryptToolTest {
	static File plain;
	static File encrypted;

	@BeforeAll
	static void layOut() throws Exception {
		File l_base = TestBase.create("");
		plain = new File(l_base, "plain");
		encrypted = new File(l_base, "encrypted");
		plain.mkdirs();
		Files.writeString(new File(l_base, "system/home/encrypt.properties").toPath(),
			"PLAIN.DOC.ROOT=" + plain + "\nENCRYPT.DOC.ROOT=" + encrypted + "\n");
	}

	@Test
	void textFileIsEncryptedWithItsChecksum() throws Exception {
		byte[] l_text = "hello bank\n".getBytes();
		File l_raw = new File(plain, "doc.txt");
		Files.write(l_raw.toPath(), l_text);
		// With "0" the source file is kept.
		EncryptTool.encryptFile("doc.txt", "doc_E.txt", "0");
		assertTrue(l_raw.exists());

		// The output is written to an encryptedfile folder under ENCRYPT.DOC.ROOT.
		String l_content = Files.readString(new File(encrypted, "encryptedfile/doc_E.txt").toPath());
		// The number before the first '|' says how many of the decoded bytes hold the serialized
		// key; the rest is ciphertext.
		int l_key_len = Integer.parseInt(l_content.substring(0, l_content.indexOf('|')));
		byte[] l_data = Base64.getDecoder().decode(l_content.substring(l_content.indexOf('|') + 1));
		Key l_key = (Key) new ObjectInputStream(new ByteArrayInputStream(l_data, 0, l_key_len)).readObject();
		Cipher l_cipher = Cipher.getInstance("AES");
		l_cipher.init(Cipher.DECRYPT_MODE, l_key);
		CRC32 l_crc = new CRC32();
		l_crc.update(l_text);
		// The decrypted text is the original, then "$$$$$@", then the decimal CRC32 of the
		// original bytes.
		assertEquals("hello bank\n$$$$$@" + l_crc.getValue(),
			new String(l_cipher.doFinal(l_data, l_key_len, l_data.length - l_key_len)));

		EncryptTool.encryptFile("doc.txt", "doc_E.txt", "1");
		// The same call with "1" removes the plain source.
		assertFalse(l_raw.exists());
	}

	@Test
	void otherContentTypesWriteNoOutput() throws Exception {
		Files.write(new File(plain, "img.png").toPath(), new byte[] { 1, 2, 3 });
		assertEquals("Incorrect content type.",
			assertThrows(Exception.class, () -> EncryptTool.encryptFile("img.png", "img_E.txt", "0")).getMessage());
		// The failed call leaves no partial output file behind.
		assertFalse(new File(encrypted, "encryptedfile/img_E.txt").exists());
	}
}
