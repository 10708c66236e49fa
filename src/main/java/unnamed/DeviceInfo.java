/*
 * Reads device facts from Android system services and the file system: telephony IDs, screen size
 * and density, model name and storage capacity. Nothing is cached, so each call queries the system
 * again. The four storage-size methods are instance methods and need a DeviceInfo object, unlike
 * the static rest.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;

public class DeviceInfo {

	public static String getDeviceIdOrDefault(Context context){
		// Any exception, such as a SecurityException when the phone permission is missing, is
		// printed and swallowed. A null ID from the service also falls through to the fixed
		// fallback string returned at the end.
		try{

			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm.getDeviceId() != null){
				return tm.getDeviceId();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "A000002CBD64E7";
	}
	/**
	 * 获取设备码,没有sim也能获取,可能失敗
     */
	public static String  getDeviceId2(Context context){
		// There is no null check or catch here, so the result can be null and a thrown exception
		// reaches the caller.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
	/**
	 * 获取Sim id，有Sim才能获取
     */
	public static String getSubscriberId2(Context context){
		// Starts as empty, and both the null result and the exception path reset it to "", so the
		// caller never receives null.
		String SubscriberId = "";
		try {
			SubscriberId = 	((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			if (SubscriberId == null) {
				SubscriberId = "";
			}

		}catch (Exception e){
			e.printStackTrace();
			SubscriberId = "";
		}

		return 	SubscriberId;

	}

	public static float getDensity(Context context){

		DisplayMetrics metrics = new DisplayMetrics();

		Resources resources = context.getApplicationContext().getResources();

		metrics = resources.getDisplayMetrics();

		return metrics.density;
	}

	public static String getModel(){

		return android.os.Build.MODEL;

	}


	public static int getScreenWidth(Context context){

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		return wm.getDefaultDisplay().getWidth();
	}


	public static int getScreenHeight(Context context){

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		return wm.getDefaultDisplay().getHeight();
	}

	public static boolean isExternalStorageAvailable(){
		boolean state = false;
		// Returns true if the state is mounted or if the directory merely exists, so a present but
		// unmounted directory still counts as available.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)||
				Environment.getExternalStorageDirectory().exists())state = true;
		return state;
	}

	public String getExternalTotalSize(Context context){
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		// Total bytes are block size times block count, computed in long; for example 4096-byte
		// blocks times 1,000,000 blocks gives 4,096,000,000 bytes, which Formatter turns into a
		// readable size string.
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return Formatter.formatFileSize(context, blockSize*totalBlocks);
	}

	public String getExternalAvailableSize(Context context){
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return Formatter.formatFileSize(context, blockSize*availableBlocks);
	}

	public String getInternalTotalSize(Context context){
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return Formatter.formatFileSize(context, blockSize*totalBlocks);
	}

	public String getInternalAvailableSize(Context context){
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return Formatter.formatFileSize(context, blockSize*availableBlocks);
	}
}
