/*
 * Creates files and directories and copies streams into files, under a base path that is prefixed
 * to relative names.
 */
package com.yc.pedometer.sports.util;

import com.qd.beatxp.pedometer.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	/**
	 * With the no-argument constructor this stays empty, so names are used as given.
	 */
	private String SDPATH = ""; // 存放路径
	public FileUtil() {
	}

	public FileUtil(String sdPath) {
		// Sets the base to the app's external files directory followed by a slash.
		this.SDPATH = MyApplication.getContext().getExternalFilesDir(null) +"/";
	}

	public String getSDPATH() {
		return SDPATH;
	}

	public File createSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		// If the file already exists, the false result is ignored and the existing file is
		// returned.
		file.createNewFile();
		return file;
	}

	public File createDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		// Creates only the last directory level; the result is ignored.
		dir.mkdir();
		return dir;
	}

	public void deleteFile(String fileDir) {
		// The path is used as given, without the base prefix, and directories are left in place.
		File file = new File(fileDir);
		if (file.exists()) {
			if (file.isFile()) {// 判断是否为文件
				file.delete();
			}
		}
	}

	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * Copies the stream in 4 KB chunks into base + path + fileName. On an IOException it returns
	 * the file as created so far, which is null if creation itself failed. The input stream is
	 * left open.
	 */
	public File write2SDFromInput(String path, String fileName,
			InputStream inputStream) {
		File file = null;
		OutputStream output = null;

		try {
			createDir(path);
			file = createSDFile(path + fileName);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[4 * 1024];
			int length;
			while ((length = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, length);
				output.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
