/*
 * Holds application message texts, read once from the applicationmessage table, and formats them
 * with arguments. loadMessages fills a shared Properties whose keys are the app, message, language
 * and device IDs joined together. Every getMessage overload goes through findMessage, which tries
 * the exact device and then the "**" entry, and gives a "No message found" text when both miss.
 * loadMessages and JFProperties.loadProperties call each other, and each marks itself loaded
 * before the nested call, so whichever runs first ends the cycle. Lookups lock on the shared
 * table, so it must exist: loadMessages has to have run first.
 */
package com.velterel.fcat.infra;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Properties;


public final class JFGlobalMessages implements JFInfraConstants {
	private final static String VERSION_INFO = "@(#) $Header: /FC@ Java Framework 4.3/source/com/velterel/fcat/infra/JFGlobalMessages.java 2     1/10/07 10:25a devuser1 $";

	/**
	 * Null until loadMessages starts, and reset to null when loading fails, so a later call loads
	 * again.
	 */
	private static Properties globalMessages;

	public static String getMessage ( String p_app_id , String p_message_id , String p_lang_id , String p_device_id )  {
		String lv_value = null;
		lv_value = findMessage(p_app_id, p_message_id, p_lang_id, p_device_id);
		if (lv_value != null) {
			return lv_value;
		}
		return "No message found : " + p_message_id;
	}

	// Looks up the device specific message first, then the "**" (any device) entry.
	private static final String findMessage(
		String p_app_id,
		String p_message_id,
		String p_lang_id,
		String p_device_id) {
		String lv_dev_key = null;
		String lv_value = null;

		// Example: app "A1", message "10002", language "eng", device "**" give the key
		// "A110002eng**", built the same way loadMessages builds its keys.
		lv_dev_key = p_app_id 
					+ p_message_id 
					+ p_lang_id
					+ p_device_id;

		synchronized (globalMessages) {
			lv_value = (String) globalMessages.get(lv_dev_key);
		}
		
		if (lv_value != null) {
			return lv_value;
		}

		// When the caller already asked for "**", the first lookup was that entry, so no second
		// lookup is made.
		if (!p_device_id.equals("**")) {
			lv_dev_key = p_app_id
						+ p_message_id
						+ p_lang_id
						+ "**";
			synchronized (globalMessages) {
				lv_value = (String) globalMessages.get(lv_dev_key);
			}
			if (lv_value != null) {
				return lv_value;
			}
		}
		return null;
	}

	public static String getMessage ( String  p_app_id,
			String	 p_message_id , String  p_lang_id,String p_device_id,
			String	 p_arg_0	  , String	p_arg_1		,
			String	 p_arg_2	  , String	p_arg_3		,
			String	 p_arg_4 ) {
		String[] 	lv_arg_array = new String[5];
		String 		lv_message ;

		lv_message = JFGlobalMessages.getMessage ( p_app_id, p_message_id , p_lang_id , p_device_id);

		lv_arg_array[0]	=	p_arg_0	;
		lv_arg_array[1]	=	p_arg_1;
		lv_arg_array[2]	=	p_arg_2;
		lv_arg_array[3]	=	 p_arg_3;
		lv_arg_array[4]	=	p_arg_4;

		// Single quotes are doubled so that MessageFormat prints them literally instead of
		// treating them as quoting. Example: "Can't read {0}" with "x" gives "Can't read x".
		return MessageFormat.format( lv_message.replaceAll("'", "''") , lv_arg_array ) ;
	}

	public static synchronized void loadMessages() throws Exception {
		Statement 		lv_stmt = null;
		ResultSet 		lv_result = null;
		Connection		lv_conn = null;
		boolean			displayMessageID=false;

		// Loads only once. Later calls return at once, including the nested call that
		// JFProperties.loadProperties makes back into here.
		if (globalMessages != null) {
			return;
		}
		globalMessages=new Properties();

		// Supplies the database settings and DISPLAY.MESSAGE.ID. If the properties are not loaded
		// yet this loads them, and their nested call back here returns at once because the table
		// is already set.
		JFProperties.loadProperties();

		try {
			// With "Y", each stored text is prefixed by its ID, e.g. "10002 : text".
			displayMessageID="Y".equals(JFProperties.getProperty("DISPLAY.MESSAGE.ID","N"));
			
			lv_conn = JFProperties.getConnection();
			lv_stmt = lv_conn.createStatement();
			lv_result = lv_stmt.executeQuery("select * from applicationmessage");
			while( lv_result.next() ) {
				globalMessages.put
					(
						  lv_result.getString("idapp")
						+ lv_result.getString("idmessage")
						+ lv_result.getString("idlang")
						+ lv_result.getString("iddevice"),
						( displayMessageID ?
								lv_result.getString("idmessage")+" : "+lv_result.getString("txtmessage")
								: lv_result.getString("txtmessage"))
					) ;
			}
			
		} catch (Exception ex) {
			// leave the messages to the next load
			globalMessages=null;
			throw ex;
		} finally {
			// Each close is guarded because any of the three may still be null when an earlier
			// step failed.
			try { lv_result.close(); } catch (Exception ex) {}
			try { lv_stmt.close(); } catch (Exception ex) {}
			try { lv_conn.close(); } catch (Exception ex) {}
		}
	}

	public static String getMessage 
			(
				String  p_app_id,
				String	p_message_id ,
				String  p_lang_id,
				String	p_device_id,
				String[] p_arg
			) {
		String		l_message = null;
		StringBuffer 	l_buf = null;
		int				l_index = 0;

		l_message = getMessage(p_app_id, p_message_id, p_lang_id, p_device_id);
		
		if (p_arg == null) {
			return l_message;
		}
		
		// Up to nine arguments go through MessageFormat, with quotes doubled as in the
		// five-argument overload.
		if (p_arg.length <= 9) {
			return MessageFormat.format( l_message.replaceAll("'", "''") , p_arg ) ;
		}

		// More than nine arguments: placeholders are substituted by hand.
		l_buf = new StringBuffer(l_message);

		// Each "{i}" is replaced, and null arguments become an empty string. The message is read
		// again after every replacement so that indexOf positions match the buffer. Example:
		// "{10}" spans 4 characters, the two digits of 10 plus two braces. Unlike the
		// MessageFormat path, quotes are left as they are and only the bare "{i}" form is matched.
		for (int lv_i=0;lv_i<p_arg.length; lv_i++) {
			l_index = l_message.indexOf("{"+lv_i+"}");
			while (l_index != -1) {
				l_buf.replace( l_index,
								l_index + 
								(String.valueOf(lv_i).length() + 2),
								p_arg[lv_i]==null ? "":p_arg[lv_i]);
				
				l_message = l_buf.toString();
				l_index = l_message.indexOf("{"+lv_i+"}");
			}
		}
		return l_message;
	}

	/**
	 * Runs a single load and prints any failure.
	 */
	public static void main (String[] p_argv) {
			 try {
			  JFGlobalMessages.loadMessages();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
