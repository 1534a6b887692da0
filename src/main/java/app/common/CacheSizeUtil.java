/*
 * Measures the on-disk image cache folder and turns byte counts into readable strings.
 * getCacheSize builds the folder path, getDirSize adds up file lengths recursively, and formatSize
 * picks a unit by dividing by 1024.
 */
package app.common;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 功能：缓存大小获取、转化
 */
public class CacheSizeUtil {

	public static CacheSizeUtil instance;

	/**
	 * 单例模式
	 *
	 * @return CacheSizeUtil单例实例
	 */
	public static CacheSizeUtil getInstance() {
		if (instance == null) {
			instance = new CacheSizeUtil();
		}
		return instance;
	}

	/**
	 * 获取图片磁盘缓存目录的大小
	 *
	 * @return 转化为恰当单位的缓存大小，出错时返回空字符串
	 */
	public String getCacheSize(Context context) {
		try {
			String path = context.getCacheDir() + "/image_manager_disk_cache";
			//使用递归的方法，获取文件夹下所有文件的大小，从而得到缓存的大小
			long length = getDirSize(new File(path));
			//将获取的大小转化为恰当的单位
			return formatSize(length);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 使用递归的方法，获取文件夹下所有文件的大小
	 *
	 * @param dir 缓存所在的文件夹
	 * @return 缓存大小
	 * @throws Exception e
	 */
	public final long getDirSize(File dir) throws Exception {
		long size = 0;
		try {
			// listFiles returns null for a missing folder or a plain file, and the exception that
			// follows is caught. Such a path therefore counts as 0 bytes, and an error partway
			// through returns the partial sum.
			for (File file : dir.listFiles()) {
				size = size + (file.isDirectory() ? getDirSize(file) : file.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return size;
	}

	/**
	 * 将获取的大小转化为恰当的单位
	 *
	 * @param size 缓存大小
	 * @return 恰当的单位的大小的字符串
	 */
	public static String formatSize(double size) {
		// For example, 1536 gives 1.5 kilobytes, shown as "1.50KB"; sizes under 1024 keep the
		// double's text, so 512 becomes "512.0Byte".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return size + "Byte";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Passing the value through Double.toString makes HALF_UP round its shortest decimal
			// form, so 1.005 becomes 1.01.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
				.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
				.toPlainString() + "MB";
		}

		double teraByte = gigaByte / 1024;
		if (teraByte < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
				.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraByte);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}
}
