/*
 * Converts raw bytes into Base64 text using the JDK's standard encoder.
 */
package com.velterel.fcat.infra;

import java.util.Base64;

public final class JFBase64 {

	public static String byteArrayToBase64 ( byte[] p_data ) {
		// The basic encoder pads with '=' and inserts no line breaks; three bytes become four
		// characters.
		return Base64.getEncoder().encodeToString( p_data );
	}
}
