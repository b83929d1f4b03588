/*
 * Reports free space on external storage as StatFs available blocks times block size.
 */
package cn.egame.terminal.utils;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

	/**
	 * 外部存储的可用空间（字节）
	 */
	public static long getAvailableExternalMemorySize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Both values are already long, so for example 1,000,000 blocks of 4096 bytes gives
		// 4,096,000,000 with no int overflow.
		return availableBlocks * blockSize;
	}
}
