/*
 * Every call writes a new temporary base folder whose fcat.properties sets server ID WS1 and the
 * database URL, followed by the caller's text. It reruns the classpath script on the same named
 * database, adds four mstproperties rows, and sets the system properties that point the code under
 * test at this folder.
 */
package com.velterel.fcat.infra;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

// Lays out a base folder whose fcat.properties points at an in-memory H2 database made from the shipped script.
public final class TestBase {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the last connection closes, so
	 * rows written here are still there for the code under test.
	 */
	public static final String DB_URL = "jdbc:h2:mem:fcat;DB_CLOSE_DELAY=-1";

	public static File create(String p_properties) throws Exception {
		File l_base = Files.createTempDirectory("fcat").toFile();
		File l_home = new File(l_base, JFProperties.REL_HOME_PATH);
		l_home.mkdirs();
		Files.writeString(new File(l_home, JFProperties.PROPERTIES_FILE_PATH).toPath(),
			"FCAT.WEBSERVER.ID=WS1\nFCAT.DB.URL=" + DB_URL + "\n" + p_properties);
		try (Connection l_con = DriverManager.getConnection(DB_URL);
				Statement l_stmt = l_con.createStatement()) {
			l_stmt.execute("runscript from 'classpath:/fcat.sql'");
			// The four rows give an enabled key, a key the file also sets, a disabled key and a
			// key for another server.
			l_stmt.execute("insert into mstproperties values ('WS1', 'DB.ONLY', 'db', 'Y'),"
				+ " ('WS1', 'FCAT.WEBSERVER.ID', 'db', 'Y'), ('WS1', 'DB.OFF', 'x', 'N'), ('WS2', 'DB.OTHER', 'x', 'Y')");
		}
		System.setProperty("fcat.basedir", l_base.getPath());
		System.setProperty("fcat.jvm.id", "1");
		return l_base;
	}
}
