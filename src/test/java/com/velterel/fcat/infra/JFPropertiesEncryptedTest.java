package com.velterel.fcat.infra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JFPropertiesEncryptedTest {
	static File home;
	static byte[] plain;

	@BeforeAll
	static void encrypt() throws Exception {
		home = new File(TestBase.create("SECRET=s3\n"), JFProperties.REL_HOME_PATH);
		new File(home, "fcat.properties").renameTo(new File(home, "plain.properties"));
		plain = Files.readAllBytes(new File(home, "plain.properties").toPath());
		JFProperties.encryptFile("plain.properties", "fcat.properties", home);
	}

	@Test
	void decryptFileGivesBackTheBytes() throws Exception {
		assertArrayEquals(plain, JFProperties.decryptFile("fcat.properties", "back.properties", home));
		assertArrayEquals(plain, Files.readAllBytes(new File(home, "back.properties").toPath()));
	}

	@Test
	void loadChecksTheJvmIdAndReadsTheEncryptedFile() throws Exception {
		System.setProperty("fcat.jvm.id", "x");
		assertThrows(Exception.class, JFProperties::loadProperties);
		System.setProperty("fcat.jvm.id", "1");
		System.setProperty("fcat.propfile.isencr", "true");
		JFProperties.loadProperties();
		assertEquals("s3", JFProperties.getProperty("SECRET"));
		assertEquals("db", JFProperties.getProperty("DB.ONLY"));
	}
}
