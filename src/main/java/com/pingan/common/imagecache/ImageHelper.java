/*
 * Performs the network and SD-card I/O for the image cache. Downloads and card reads both buffer
 * the whole source into a byte array and pass it to decodeSampled, which picks a power-of-two
 * sample size so the decoded pixel count stays within PIC_SIZE. Saving writes a PNG into a
 * directory, after checking that free card space covers the PNG size measured by getPngSize.
 * Failures are printed and turned into a null or false result instead of being thrown.
 */
package com.pingan.common.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pingan.common.tools.SDCardHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;

/**
 * 图片帮助类
 */
public class ImageHelper {
    /**
     * Quality passed to every compress call in this class; both of those calls use PNG.
     */
    public final static int COMPRESS_QUALITY = 100; // 不要压缩
    /**
     * Pixel-count limit for decodeSampled: 640 × 640 = 409,600 pixels.
     */
    public static final int PIC_SIZE = 640 * 640; // 图片大小
    /**bad 404 images*/
    public final static HashSet<String> set404 = new HashSet<String>(); 

    private ImageHelper() {
        super();
    }

    /**
     * 某张图片压缩后的大小
     * @param bmp
     * @return
     */
    private static int getPngSize(Bitmap bmp) {
        ByteArrayOutputStream baos = null;
        try {
            int size = 0;
            // The size is measured by compressing into memory; a null bitmap or an IOException
            // gives 0, which saveImageToSdCard treats as needing no space.
            if (bmp != null) {
                baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, baos);
                size = baos.size();
                baos.flush();
                baos.close();
            }
            return size;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     *  某些图片尺寸太大,后期需要进行压缩,这样先把图片进行预处理以免占用太多的内存
     * @param byteArray  byte数组
     * @return
     */
    private static Bitmap decodeSampled(byte[] byteArray) {
        if(byteArray == null || byteArray.length == 0) return null;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        int factor = 0;
        try {
            // This first decode only fills outWidth and outHeight, so no pixel memory is
            // allocated.
            opt.inJustDecodeBounds = true;
            @SuppressWarnings("unused")
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opt);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }

        // Each step halves both sides until the pixel count fits: 2000×1500 = 3,000,000, then
        // 1000×750 = 750,000, then 500×375 = 187,500 ≤ 409,600, so factor ends at 2 and
        // inSampleSize is 4.
        while((opt.outWidth >> factor) * (opt.outHeight >> factor) > PIC_SIZE) {
            factor++;
        }
        opt.inSampleSize = 1 << factor;
        opt.inJustDecodeBounds = false;

        // The second pass decodes the pixels at the chosen sample size and gives null if the bytes
        // are not a decodable image.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opt);
    }

    /**
     * 通过图片链接下载图片
     * @param picUrl 需求Bitmap的Url地址
     * @return 获取到Bitmap对象
     */
    public static Bitmap downloadImageWithUrl(final String picUrl) {
        Bitmap bmp = null;
        int length = 0;
        byte[] readBuffer = new byte[32768];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = null;

        try {
            URL imageUrl = new URL(picUrl);
            is = imageUrl.openStream();

            // The whole response is read into memory in 32 KB chunks before decoding, because
            // decodeSampled reads the bytes twice.
            while (-1 != (length = is.read(readBuffer))) {
                baos.write(readBuffer, 0, length);
            }

            bmp = decodeSampled(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            // 把404的图片存下来防止不必要请求
            if (e instanceof FileNotFoundException) {
                // Records each URL whose download threw FileNotFoundException.
                set404.add(picUrl);
            }
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }
    /**
     * 从SD卡中下载bitmap数据
     * @param fullPath 要获取图片的全路径
     * @return 若有图片则返回，否则返回空值
     */
    public static Bitmap loadImageFromSdCard(String fullPath) {
        FileInputStream is = null;
        Bitmap bmp = null;

        try {
            // Returns null without reading when the card is not mounted or the file does not
            // exist; any read or decode exception also ends in null.
            if (SDCardHelper.sdCardMounted()) {
                File file = new File(fullPath);
                if(!file.exists()) return null;

                is = new FileInputStream(file);
                // stream2Bytes leaves the stream open; the finally block below closes it.
                bmp = decodeSampled(stream2Bytes(is));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bmp;
    }
    /**
     * 从SD中下载bitmap数据
     * @param fileName 图片文件名
     * @param dir 图片所在目录
     * @return 若有图片则返回，否则返回空值
     */
    public static Bitmap loadImageFromSdCard(String fileName,String dir) {
        // Plain concatenation, so dir must end with a path separator; CacheManager passes the MD5
        // of the URL as fileName.
        String fileFullPath = dir + fileName;
        return loadImageFromSdCard(fileFullPath);
    }

    /**
     * 将图片数据存储到SD卡中
     * bmp 要存储的图片文件
     * fileName 图片名字
     * dir 要存放的文件夹
     * @return 是否保存成功
     */
    public static boolean saveImageToSdCard(String fileName, Bitmap bmp, String dir) {
        // The space check compresses the bitmap once just to measure it, and it is compressed
        // again when written.
        if(bmp == null || !SDCardHelper.sdCardMounted() || SDCardHelper.getAvailableSdCardSize() < getPngSize(bmp)) {
            return false;
        }

        boolean bResult = false;
        BufferedOutputStream bos = null;

        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // An existing file is deleted and FileOutputStream creates it again, so a save always
        // replaces the old content.
        File ret = new File(fileDir, fileName);
        if(ret.exists()) {
            ret.delete();
        } else {
            try {
                ret.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            bos = new BufferedOutputStream(new FileOutputStream(ret));
            if(bmp != null) {
                bmp.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, bos);
                bos.flush();
                bos.close();
            }
            // bResult becomes true once writing finishes without an exception; exceptions here are
            // swallowed and leave it false.
            bResult = true;
        } catch (Exception e) {
        } finally {
            try {
                if(bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
            }
        }

        return bResult;
    }

    /**
     * 把流信息转换为Byte
     * @param inStream
     * @return 流中的全部字节
     * @throws IOException
     */
    public static byte[] stream2Bytes(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;

        // Reads to end of stream in 1 KB chunks; the caller owns inStream and must close it.
        while ((len = inStream.read(buffer, 0, 1024)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.flush();

        return outSteam.toByteArray();
    }
}
