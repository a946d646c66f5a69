/*
 * File helpers for external storage: creating parent folders, reporting free bytes, checking mount
 * state, and copying or moving a file so that it replaces the destination. copyFile and moveFile
 * both create the destination's folders first. Both report failure by returning false rather than
 * throwing.
 */
package com.pingan.common.tools;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SDCardHelper
 * <p>
 * SDcard工具类
 *
 */
public final class SDCardHelper {

    /**
     * 创建必须的目录
     *
     * @param filePath 路径
     */
    public static void createNecessaryFolders(final String filePath) {
        int walker = filePath.lastIndexOf("/");
        // A path with no slash, or only a leading one like "/a", creates nothing. For
        // "/sdcard/x/y.txt", mkdirs creates "/sdcard/x".
        if (walker > 0) {
            String folderPath = filePath.substring(0, walker);
            File folder = new File(folderPath);

            // start by looking for the parent folder, will look all the way up
            // the
            // tree until a folder exists, then work back down creating folders
            folder.mkdirs();
        }
    }

    /**
     * 获取SD卡的剩余可用空间
     *
     * @return long 可用字节数
     */
    public static long getAvailableSdCardSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs fs = new StatFs(path);
        long blockSize = fs.getBlockSize();
        int availableBlocks = fs.getAvailableBlocks();
        // The int block count is widened to long by the multiplication. For example, 1000 blocks ×
        // 4096 bytes = 4,096,000.
        return availableBlocks * blockSize;
    }

    /**
     * SDCard是否已经安装好，判断手机中是否存在SD卡
     *
     * @return boolean true存在，false不存在
     */
    public static boolean sdCardMounted() {
        String state = Environment.getExternalStorageState();
        // Returns true only for the writable mounted state.
        return state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    /**
     * 拷贝文件
     *
     * @param filePath  原路径
     * @param copyToUrl 目的路径
     * @return boolean true成功 false失败
     */
    public static boolean copyFile(String filePath, String copyToUrl) {
        boolean isSuccessful = false;
        File file = new File(filePath);
        if (file.exists()) {
            createNecessaryFolders(copyToUrl);
            File newFile = new File(copyToUrl);
            // An existing destination is deleted first so that the copy replaces it.
            if (newFile.exists()) {
                newFile.delete();
            }
            InputStream inStream = null;
            OutputStream outStream = null;
            try {
                inStream = new FileInputStream(file);
                outStream = new FileOutputStream(newFile);
                byte[] buffer = new byte[1024];
                int length;
                // The loop copies 1 KB at a time until read returns -1 at end of file.
                while ((length = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }
                inStream.close();
                outStream.close();
                // The flag is set only after both streams close without error. Any caught
                // exception leaves it false. The closes in finally repeat these, and closing an
                // already closed file stream does nothing.
                isSuccessful = true;
            } catch (FileNotFoundException e) {

            } catch (IOException e) {

            } finally {
                try {
                    if (null != inStream) {
                        inStream.close();
                    }
                    if (null != outStream) {
                        outStream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return isSuccessful;
    }

    /**
     * 移动文件
     *
     * @param filePath  原路径
     * @param copyToUrl 目的路径
     * @return boolean true成功 false失败
     */
    public static boolean moveFile(String filePath, String copyToUrl) {
        boolean isSuccessful = false;
        File file = new File(filePath);
        if (!file.exists()) {
            return isSuccessful;
        }
        createNecessaryFolders(copyToUrl);
        File newFile = new File(copyToUrl);
        if (newFile.exists()) {
            newFile.delete();
        }
        // renameTo returns false on failure, and by then any old destination has already been
        // deleted.
        isSuccessful = file.renameTo(newFile);

        return isSuccessful;
    }

}
