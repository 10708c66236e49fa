/*
 * Builds file paths under the app's external cache directory and creates or deletes folders there.
 * Every path method starts from getCacheRoot, so all of them share its fallback when the external
 * cache is unavailable.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {

	public static final String APP_DIR_NAME = "FenneVikDir";
	public static final String JPG_SUFFIX = ".jpg";
	public static final String CAMERA_IMAGE_PREFIX = "IMG_Camera_";


	// 图片缓存路径
	public static final String IMAGE_CACHE_DIR_NAME = "image_cache_dir";

	// 视频缓存路径
	public static final String VIDEO_CACHE_DIR_NAME = "video_cache_dir";

	/**
	 * 获取或创建文件夹
	 */
	public static File getOrCreateDir(Context context, String dirName) {

		// Joins with "/", while the cache-dir getters below use File.separator; on Android both
		// give the same separator.
		String dirPath = StorageDirs.getCacheRoot(context) + "/" + dirName;
		File baseDir = new File(dirPath);
		if (!baseDir.exists()) {
			// The File is returned whether or not mkdirs created the folder.
			baseDir.mkdirs();
		}
		return baseDir;
	}

	/**
	 * get dir -> getorCreateDir -> file
	 */

	public static File getFile(Context context, String dir, String fileName) {
		String fileuri = "";
		// Creates the directory if needed but not the file itself, so the returned File may not
		// exist yet.
		fileuri = StorageDirs.getOrCreateDir(context, dir).getAbsolutePath() + "/" + fileName;
		return new File(fileuri);
	}

	/**
	 * 删除文件夹
	 */
	public static void deleteDirectory(String dir) {
		deleteRecursively(new File(dir));
	}

	/**
	 * 删除文件夹，及其内的所有文件和文件夹
	 */
	private static void deleteRecursively(File dir) {
		// Returns silently for null, missing or non-directory paths, so a plain file passed in is
		// never deleted.
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return;
		}
		for (File child : dir.listFiles()) {
			if (child.isFile()) {
				child.delete();
			} else if (child.isDirectory()) {
				deleteRecursively(child);
			}
		}
		// Runs after the children are handled because a directory must be empty before it can be
		// removed.
		dir.delete();
	}

	/**
	 * 获取应用的Cache目录 (在SD卡上)
	 *
	 * @param context 上下文
	 */
	public static String getCacheRoot(Context context) {

		if (context == null) {
			throw new RuntimeException("context can not be null");
		} else {
			File file = context.getExternalCacheDir();
			if (file == null) {
				// When the external cache directory is unavailable, the path falls back to the
				// system download cache directory.
				return Environment.getDownloadCacheDirectory()
						.getAbsolutePath();
			} else {
				return context.getExternalCacheDir().getAbsolutePath();
			}
		}
	}

	/**
	 * 获取视频缓存路径
	 */
	public static String getVideoCacheDir(Context context) {
		// 拼装视频缓存路径
		String videoCacheDir = getCacheRoot(context) + File.separator
				+ VIDEO_CACHE_DIR_NAME;
		return videoCacheDir;
	}

	public static String getAppDir(Context context) {
		// 拼装应用目录路径
		String videoCacheDir = getCacheRoot(context) + File.separator
				+ APP_DIR_NAME;
		return videoCacheDir;
	}

	/**
	 * 获取图片缓存路径
	 */
	public static String getImageCacheDir(Context context) {
		// 拼装图片缓存路径
		String imageCacheDir = getCacheRoot(context) + File.separator
				+ IMAGE_CACHE_DIR_NAME;
		return imageCacheDir;
	}
}
