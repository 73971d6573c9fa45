/*
 * Checks file encryption and the loading of an encrypted properties file. The setup moves the
 * plain fcat.properties aside as plain.properties and keeps its bytes in plain. It then encrypts
 * it back under the name fcat.properties, so every test finds an encrypted file in home. The tests
 * check a round trip back to the same bytes, that two equal plaintext blocks do not give equal
 * ciphertext, and that loading checks fcat.jvm.id before reading the encrypted file.
 */
package com.velterel.fcat.infra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JFPropertiesEncryptedTest {
	static File home;
	static byte[] plain;

	@BeforeAll
	static void encrypt() throws Exception {
		home = new File(TestBase.create("SECRET=s3\n"), JFProperties.REL_HOME_PATH);
		// Moving the file frees the name that loadProperties reads, so the encrypted copy can take
		// it.
		new File(home, "fcat.properties").renameTo(new File(home, "plain.properties"));
		plain = Files.readAllBytes(new File(home, "plain.properties").toPath());
		JFProperties.encryptFile("plain.properties", "fcat.properties", home);
	}

	@Test
	void decryptFileGivesBackTheBytes() throws Exception {
		// decryptFile both returns the plain bytes and writes them to the named output file.
		assertArrayEquals(plain, JFProperties.decryptFile("fcat.properties", "back.properties", home));
		assertArrayEquals(plain, Files.readAllBytes(new File(home, "back.properties").toPath()));
	}

	@Test
	void equalPlainBlocksGiveDifferentCipherBlocks() throws Exception {
		// The 32 characters are one 16-byte block written twice.
		Files.writeString(new File(home, "blocks.txt").toPath(), "0123456789abcdef0123456789abcdef");
		JFProperties.encryptFile("blocks.txt", "blocks.enc", home);
		byte[] l_enc = Files.readAllBytes(new File(home, "blocks.enc").toPath());
		// The first and second 16 output bytes must differ; if they matched, equal blocks would be
		// encrypted the same way.
		assertFalse(Arrays.equals(l_enc, 0, 16, l_enc, 16, 32));
		// With a null output name, the decrypted bytes are still returned.
		assertEquals("0123456789abcdef0123456789abcdef", new String(JFProperties.decryptFile("blocks.enc", null, home)));
	}

	@Test
	void loadChecksTheJvmIdAndReadsTheEncryptedFile() throws Exception {
		System.setProperty("fcat.jvm.id", "x");
		// An unexpected JVM id makes the load throw; the value "1" set by TestBase lets it pass.
		assertThrows(Exception.class, JFProperties::loadProperties);
		System.setProperty("fcat.jvm.id", "1");
		System.setProperty("fcat.propfile.isencr", "true");
		JFProperties.loadProperties();
		assertEquals("s3", JFProperties.getProperty("SECRET"));
		// The database rows are still merged when the file is encrypted.
		assertEquals("db", JFProperties.getProperty("DB.ONLY"));
	}
}
