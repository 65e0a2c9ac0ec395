/*
 * Writes one object with Java serialization to a file named by the key in the app's files
 * directory, and reads it back. Both methods print and swallow any exception; load gives null for
 * a missing file or any read or class failure.
 */
package com.prirolix.beton.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把对象序列化保存到应用的文件目录
 */
public class ObjectFileStore {

	public static void save(Context context, String key, Object object) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)));
			try {
				out.writeObject(object);
			} finally {
				// Closed in finally, so a failed write still releases the file before the catch
				// prints the error.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取保存的对象，没有时返回null
	 */
	public static Object load(Context context, String key) {
		File file = new File(context.getFilesDir(), key);
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream stream = new FileInputStream(file);
			try {
				return new ObjectInputStream(stream).readObject();
			} finally {
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
