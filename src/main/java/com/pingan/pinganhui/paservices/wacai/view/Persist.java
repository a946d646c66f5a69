/*
 * Saves and loads the calculator history in one private file: an int version comes first, and
 * History writes or reads the rest. The constructor loads at once, so history holds the saved
 * data, or an empty History, as soon as an instance exists.
 */
package com.pingan.pinganhui.paservices.wacai.view;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 计算器历史记录的保存和读取（应用私有文件，开头是数据版本）
 */
public class Persist {

	private static final int LAST_VERSION = 1;

	private static final String FILE_NAME = "calculator.data";

	private final Context context;

	public History history = new History();

	public Persist(Context context) {
		this.context = context;
		load();
	}

	/**
	 * 文件不存在或读不了时保留空的历史
	 */
	private void load() {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(context.openFileInput(FILE_NAME), 8192));
			try {
				int version = in.readInt();
				// An older version is handed to History to read; a newer one is rejected, and the
				// empty history is kept.
				if (version > LAST_VERSION) {
					throw new IOException("data version " + version + "; expected " + LAST_VERSION);
				}
				history = new History(version, in);
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			// 第一次使用，还没有历史
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void save() {
		try {
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(context.openFileOutput(FILE_NAME,
					Context.MODE_PRIVATE), 8192));
			try {
				// The version must be written before the history, in the same order load reads
				// them; MODE_PRIVATE replaces the whole file on each save.
				out.writeInt(LAST_VERSION);
				history.write(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
