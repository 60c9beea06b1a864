/*
 * Loads Java-serialized objects from files in the app's private storage and reports whether such a
 * file exists or has outlived an age limit chosen by network type. Expiry is only reported, never
 * acted on, so a stale file stays loadable.
 */
package com.dorlevo.medicine.cache;

import android.content.Context;

import com.dorlevo.medicine.util.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class ObjectCache {

	private static long shortExpiryMillis = 300000; // 5分钟
	
	private static long longExpiryMillis = 3600000; // 60分钟
	
	
	public static Serializable loadObject(Context context, String objName) {
		if (!ObjectCache.isCached(context, objName)) {
			return null;
		}
		
		Serializable result = null;
		
		FileInputStream fileInputStream = null;
		ObjectInputStream oinStream = null;
		try {
			
			fileInputStream = context.openFileInput(objName);
			oinStream = new ObjectInputStream(fileInputStream);
			result = (Serializable) oinStream.readObject();

		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 类版本不兼容时删除缓存文件
			if (e instanceof InvalidClassException) {
				context.getFileStreamPath(objName).delete();
			}
		} finally {
			// Each close has its own try so one failure cannot skip the other; a stream that was
			// never opened is still null, and its failed close is absorbed.
			try {
				oinStream.close();
			} catch (Exception e) {
			}
			try {
				fileInputStream.close();
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	
	public static boolean isCached(Context context, String objName) {
		
		return context != null && context.getFileStreamPath(objName).exists();
	}
	
	
	public static boolean isExpired(Context context, String objName) {
		
		boolean result = false;
		
		File f = context.getFileStreamPath(objName);
		
		// Missing files count as not expired. A file modified 600000 ms ago exceeds the 300000
		// limit when the network type is 1, but stays fresh under the 3600000 limit otherwise.
		if(!f.exists()){ return result; }
		
		// 类型为1时使用较短的过期时间
		result = (System.currentTimeMillis() - f.lastModified() > (DeviceUtils.getNetworkType() == 1 ? shortExpiryMillis : longExpiryMillis));
		
		return result;
		
	}

}
