/*
 * Loads properties once, from a file with plain, prefixed, numeric and malformed entries plus the
 * database rows that TestBase inserts. The tests then check the merge rules, errors and their IDs,
 * prefix subsets, parsing of long values with bounds, and paths under the base folder. All tests
 * share the static state of JFProperties. The one key added at run time is removed within the same
 * test.
 */
package com.velterel.fcat.infra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JFPropertiesTest {
	static File base;

	@BeforeAll
	static void load() throws Exception {
		// FNDI.APP1.* feeds the naming subset, PFX is a key with nothing below it, and NUM and BAD
		// feed the long parsing.
		base = TestBase.create("FILE.ONLY=file\nFNDI.APP1.url=u\nFNDI.APP1.user=v\nPFX=p\nNUM=42\nBAD=4x\n");
		JFProperties.loadProperties();
	}

	@Test
	void loadMergesEnabledRowsOfThisServerAndTheFileWins() {
		assertEquals("db", JFProperties.getProperty("DB.ONLY"));
		// The file and the database both set FCAT.WEBSERVER.ID, to "WS1" and "db"; the file's
		// value wins.
		assertEquals("WS1", JFProperties.getProperty("FCAT.WEBSERVER.ID"));
		assertNull(JFProperties.getProperty("DB.OFF"));
		// DB.OFF is a disabled row, and DB.OTHER belongs to server WS2, so neither is loaded.
		assertNull(JFProperties.getProperty("DB.OTHER"));
		assertEquals("x", JFProperties.getProperty("DB.OFF", "x"));
	}

	@Test
	void missingRequiredPropertyRaisesItsMessage() {
		JFException l_ex = assertThrows(JFException.class, () -> JFProperties.getRequiredProperty("X"));
		// The exception carries the message text for ID 10002, the same text the message tests
		// expect.
		assertEquals("Required property X is missing", l_ex.getMessage());
		assertEquals(10002, l_ex.getExceptionID());
		assertEquals("10002", l_ex.getExceptionIDAsString());
		assertEquals("JFProperties", l_ex.getComponentName());
	}

	@Test
	void originalsAreNeitherOverriddenNorRemoved() throws Exception {
		Properties l_props = new Properties();
		l_props.setProperty("DB.ONLY", "new");
		l_props.setProperty("ADDED", "a");
		JFProperties.addProperties(l_props);
		JFProperties.addProperty("FILE.ONLY", "new");
		// Properties from the file and the database survive both adding and removing; only ADDED
		// changes.
		JFProperties.removeProperty(new String[] { "FILE.ONLY", "DB.ONLY" });
		assertEquals("file", JFProperties.getProperty("FILE.ONLY"));
		assertEquals("db", JFProperties.getProperty("DB.ONLY"));
		assertEquals("a", JFProperties.getProperty("ADDED"));
		// The set also holds DB.ONLY, which is an original, so only ADDED is removed.
		JFProperties.removeProperty(l_props);
		assertNull(JFProperties.getProperty("ADDED"));
		// An empty name is rejected with ID 10005.
		assertEquals(10005, assertThrows(JFException.class, () -> JFProperties.addProperty("", "v")).getExceptionID());
	}

	@Test
	void subsetsStripOrKeepThePrefix() throws Exception {
		// The two FNDI.APP1 keys come back with their prefix stripped, so "FNDI.APP1.url" becomes
		// "url".
		Properties l_naming = JFProperties.getNamingProperties("APP1", "eng");
		assertEquals(2, l_naming.size());
		assertEquals("u", l_naming.getProperty("url"));
		// Passing true keeps the full key.
		assertEquals("v", JFProperties.getSubset("FNDI.APP1", "eng", true).getProperty("FNDI.APP1.user"));
		assertEquals(10069, assertThrows(JFException.class, () -> JFProperties.getSubset("NONE", "eng", false)).getExceptionID());
		// A prefix with no keys below it gives 10069, and PFX, which exists only as a key of its
		// own, gives 10070.
		assertEquals(10070, assertThrows(JFException.class, () -> JFProperties.getSubset("PFX", "eng", false)).getExceptionID());
	}

	@Test
	void longPropertyDefaultsAndBounds() throws Exception {
		assertEquals(42, JFProperties.getLongProperty("NUM", true, null, 1L, 100L, "A1", "eng", "**"));
		assertEquals(7, JFProperties.getLongProperty("NONE", false, 7L, null, null, "A1", "eng", "**"));
		// Worked cases: a missing required name gives 10002, "4x" does not parse and gives 10001,
		// 42 below a minimum of 50 gives 10003, and 42 above a maximum of 40 gives 10004.
		assertEquals(10002, longError("NONE", null, null));
		assertEquals(10001, longError("BAD", null, null));
		assertEquals(10003, longError("NUM", 50L, null));
		assertEquals(10004, longError("NUM", null, 40L));
	}

	/**
	 * Calls with required set to true and no default, and returns the ID of the exception.
	 */
	private static int longError(String p_name, Long p_min, Long p_max) {
		return assertThrows(JFException.class,
			() -> JFProperties.getLongProperty(p_name, true, null, p_min, p_max, "A1", "eng", "**")).getExceptionID();
	}

	@Test
	void pathsLieUnderTheBaseFolder() throws Exception {
		assertEquals(new File(base, "system/home/fcat.properties"), JFProperties.getFileFromHome("fcat.properties"));
		// getDocRoot throws until system/datafiles exists under the base folder.
		assertThrows(Exception.class, JFProperties::getDocRoot);
		new File(base, "system/datafiles").mkdirs();
		assertEquals(new File(base, "system/datafiles"), JFProperties.getDocRoot());
	}
}
