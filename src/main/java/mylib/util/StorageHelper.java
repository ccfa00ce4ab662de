/*
 * Manages the app's folders on external storage and a private store of serialized objects.
 * initStorage must run before getDirPath returns real paths. It sets the shared static rootPath to
 * <external storage>/<app label>/ and creates the subfolders, leaving rootPath null if storage
 * isn't mounted or setup throws. saveObject and loadObject keep one Java-serialized file per key
 * in the app-private "objects" directory.
 */
package mylib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import mylib.app.AndroidApp;
import mylib.app.AppLog;

public final class StorageHelper {
	
	/**
	 * Ends with a separator when set; null means storage is unavailable.
	 */
	private static String rootPath;
	
	public static String getDirPath(StorageDir category) {
		// Before initStorage, or after it found storage unavailable, every category resolves to
		// "/".
		if(rootPath == null)
			return "/";
		
		// Example: with rootPath "/sdcard/App/", home gives "/sdcard/App/" and log gives
		// "/sdcard/App/log/".
		return category == StorageDir.home ? rootPath
				: category == StorageDir.pic? rootPath + StorageDir.pic.name() + File.separatorChar
				: rootPath + category.name() + File.separatorChar;
	}
	
	public static void initStorage() {
		final PackageManager packageManager = AndroidApp.instance.getPackageManager();

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					AndroidApp.instance.getPackageName(), 0);
			String state = android.os.Environment.getExternalStorageState();
			// Unmounted storage leaves rootPath null and skips creating folders.
			if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
				rootPath = null;
				return;
			}
			String appName = packageManager.getApplicationLabel(
					packageInfo.applicationInfo).toString();
			if (appName == null)
				appName = AndroidApp.instance.getPackageName(); // 取包名作为文件夹名称

			rootPath = android.os.Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ File.separatorChar + appName + File.separatorChar;

			// 创建根文件夹
			File rootDir = new File(rootPath);
			// A plain file already at the path is deleted so the directory can be created in its
			// place.
			if (!rootDir.isDirectory()) {
				rootDir.delete();
				rootDir.mkdirs();
			}
		} catch (final Exception ex) {
			rootPath = null;
			return;
		}

		StorageDir[] dirs = new StorageDir[] { StorageDir.pic,
				StorageDir.file, StorageDir.log, StorageDir.tmp,
				StorageDir.snd, StorageDir.download };
		// Flags pair with dirs by index: pic gets false, and file, log, tmp, snd and download get
		// true.
		boolean[] noListFile = new boolean[] { false, true, true, true,
				true, true, true };
		for (int i = 0; i < dirs.length; ++i) {
			String dirPath = rootPath + dirs[i].name() + File.separatorChar;
			File dir = new File(dirPath);
			if (!dir.isDirectory()) {
				dir.delete();
				dir.mkdirs();
			}
			// A .nomedia entry is ensured in flagged folders and removed from pic, so only pic is
			// open to the media scanner.
			File nomediaFile = new File(dirPath + ".nomedia");
			if (noListFile[i]) {
				if (!nomediaFile.exists())
					nomediaFile.mkdirs();
			} else {
				if (nomediaFile.exists())
					nomediaFile.delete();
			}
		}

	}
	
	/**
	 * A null key or value is ignored. The file is rewritten unless the stored object equals the
	 * new one. With the equals inherited from Object, a freshly loaded copy never matches, so such
	 * values are written every time. value must be Serializable, and write errors are logged
	 * rather than thrown.
	 */
	public static void saveObject(String key, Object value) {
		if(value == null || key == null)
			return;

		Object o = loadObject(key, value.getClass());
		if(o != null) {
			if(o.equals(value))
				return;
		}

		String dir = AndroidApp.instance.getDir("objects", Context.MODE_PRIVATE).getAbsolutePath();
		File file = new File(dir + File.separatorChar + key);
		if(file.exists()) {
			file.delete();
			file = new File(dir + File.separatorChar + key);
		}
		
		try (ObjectOutputStream writer = new ObjectOutputStream(new FileOutputStream(file))) {
			writer.writeObject(value);
		} catch (Exception e) {
			AppLog.logError(e);
		}
	}
	
	/**
	 * Returns null when no file exists for key, when the stored object isn't an instance of
	 * objectClass (logged), or when reading fails (logged); a stored null also comes back as null.
	 */
	public static Object loadObject(String key, Class<?> objectClass) {
		Object loadedObject = null;

		String dir = AndroidApp.instance.getDir("objects", Context.MODE_PRIVATE).getAbsolutePath();
		File file = new File(dir + File.separatorChar + key);
		if (!file.isFile())
			return null;

		try (ObjectInputStream reader = new ObjectInputStream(new FileInputStream(file))) {
			Object o = reader.readObject();
			if (o == null || objectClass.isInstance(o))
				loadedObject = o;
			else
				AppLog.logError("Try read " + objectClass.getName() + " , but got: " + o.getClass().getName());
		} catch (Exception e) {
			AppLog.logError(e);
		}

		return loadedObject;
	}
	
}
