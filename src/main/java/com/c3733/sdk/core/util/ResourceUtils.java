/*
 * Reads a class-path resource or any stream fully into a UTF-8 string. Missing resources and read
 * errors give null.
 */
package com.c3733.sdk.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceUtils {

	// The text of a class-path resource, or null when it is absent.
	public static String readResource(String name) {
		InputStream in = ResourceUtils.class.getResourceAsStream(name);
		return in == null ? null : read(in);
	}

	public static String read(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4 KB chunks until read stops returning a positive count, which happens at the
			// end of the stream.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Decodes only after every byte is collected, so a multi-byte character split across
			// chunks stays intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			ErrorLogger.log(e);
			return null;
		}
	}
}
