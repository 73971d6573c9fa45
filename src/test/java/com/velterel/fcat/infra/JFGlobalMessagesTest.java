/*
 * Tests message lookup against the shared in-memory database. The one-time setup turns on
 * DISPLAY.MESSAGE.ID, which is why every found message starts with its ID and " : ". It adds two
 * message rows and checks that a failed load does not block a later one. The tests then check the
 * fallback from a named device, the text for an unknown ID, and filling of eleven arguments.
 */
package com.velterel.fcat.infra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JFGlobalMessagesTest {

	@BeforeAll
	static void load() throws Exception {
		TestBase.create("DISPLAY.MESSAGE.ID=Y\n");
		try (Connection l_con = DriverManager.getConnection(TestBase.DB_URL);
				Statement l_stmt = l_con.createStatement()) {
			l_stmt.execute("insert into applicationmessage values ('A1', '10002', 'eng', 'WEB', 'Web: {0} is missing'),"
				+ " ('A1', '99', 'eng', '**', '{0}{1}{2}{3}{4}{5}{6}{7}{8}{9}{10}')");
			// a first load that fails leaves the messages to the next one
			l_stmt.execute("alter table applicationmessage rename to am");
			// With the table renamed away, the load must throw rather than succeed with no
			// messages.
			assertThrows(Exception.class, JFGlobalMessages::loadMessages);
			l_stmt.execute("alter table am rename to applicationmessage");
		}
		// This load must succeed, because every test below reads the messages it caches.
		JFGlobalMessages.loadMessages();
	}

	@Test
	void deviceMessageFallsBackToAnyDevice() {
		assertEquals("10002 : Web: X is missing", JFGlobalMessages.getMessage("A1", "10002", "eng", "WEB", "X", null, null, null, null));
		// No ATM row was inserted, so this text comes from a row loaded from the script that
		// TestBase runs.
		assertEquals("10002 : Required property X is missing", JFGlobalMessages.getMessage("A1", "10002", "eng", "ATM", "X", null, null, null, null));
		assertEquals("No message found : 12345", JFGlobalMessages.getMessage("A1", "12345", "eng", "WEB"));
	}

	@Test
	void moreThanNineArgumentsAreFilledByHand() {
		String[] l_args = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k" };
		// The pattern runs from {0} to {10}, so "k" fills the eleventh slot.
		assertEquals("99 : abcdefghijk", JFGlobalMessages.getMessage("A1", "99", "eng", "**", l_args));
	}
}
