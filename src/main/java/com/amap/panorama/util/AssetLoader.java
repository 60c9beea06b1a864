package com.amap.panorama.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Bytes from the app's assets or from the panorama server.
 */
public class AssetLoader {

	/** The asset's bytes, or null when it cannot be read. */
	public static byte[] loadAsset(Context context, String name) {
		try {
			return read(context.getAssets().open(name));
		} catch (IOException e) {
			return null;
		}
	}

	public static byte[] fetchBytes(String url, Context context) throws IOException {
		return read(new URL(url).openStream());
	}

	public static String fetch(String url) throws IOException {
		return new String(fetchBytes(url, null), "UTF-8");
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
