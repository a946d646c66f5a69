/*
 * Keeps a bounded in-memory cache of bitmaps keyed by URL, held through soft references, with a
 * queue that records insertion and access order for eviction. loadImageWithUrl first calls
 * getSoftReferenceImage, which checks memory and then, if enabled, the disk file named by the MD5
 * of the URL. Only on a miss does it download the image through ImageHelper. Every hit or new
 * entry goes through putBitmap, which moves the key to the queue tail, and which calls
 * recycleOldest first when the queue already holds maxSize keys. Eviction passes over keys whose
 * URL is still the tag of a registered view. recycleAll recycles everything and nulls both
 * structures, so the instance cannot be used afterwards.
 */
package com.pingan.common.imagecache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.tools.LogsPrinter;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 此类被{@link ImageFactory}内部调用,实现缓存的加载核实现
 */
public class CacheManager {

    /**日志标签*/
    private final String logTag = getClass().getSimpleName(); 

    /**存放bitmap的仓库 （软应用）*/
    private Map<String, SoftReference<Bitmap>> bitmapCache = null;

    /**存放bitmap的url队列*/
    private Queue<String> urlQueue = null; 

    /**存储队列的大小*/
    private int maxSize = 0; 

    /**写锁*/
    private final Object lock = new Object(); 

    /**图片控件的注册类*/
    private final ViewRegistry viewRegistry = new ViewRegistry(this);

    /**
     * maxSize sizes both the map and the queue; the queue is a fixed-capacity ArrayBlockingQueue,
     * so maxSize must be at least 1, and offer returns false instead of growing once it is full.
     */
    public CacheManager(int maxSize) {
        this.maxSize = maxSize;

        // 初始化内存仓库
        bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(maxSize);

        // 初始化队列
        urlQueue = new ArrayBlockingQueue<String>(this.maxSize);
    }

    /**
     * 如果队列已满，回收最旧的缓存
     */
    private synchronized void recycleOldest() {
        String key = null;
        SoftReference<Bitmap> softReference = null;
        Bitmap bmp = null;

        int size = urlQueue.size();
        int i;
        // Each pass takes the head key; a key still used as a view tag is re-offered at the tail
        // and the remaining count drops, so each key is examined at most once. E.g. with queue
        // [a,b,c] and a on screen, a moves to the tail giving [b,c,a], then b is evicted.
        while(true) {
            i = size - 1;
            if(size <= 0) {
                break;
            }
            key = urlQueue.poll();
            // 如果这个图片控件被重用，则把这个key偏移
            boolean referenced = false;
            for(WeakReference<View> ref : viewRegistry.views) {
                View view = ref.get();
                if(view == null) {
                    continue;
                }
                // View tags are expected to hold the URL string, the same value loadImageWithUrl
                // compares with url; a tag of another type would fail this cast.
                String tag = (String) view.getTag();
                if(TextUtils.equals(tag, key)) {
                    LogsPrinter.debugError(viewRegistry.manager.logTag, key + " reference to a view who's tag is " + tag);
                    referenced = true;
                    break;
                }
            }
            if(referenced) {
                urlQueue.offer(key);
                size = i;
                continue;
            }
            LogsPrinter.debugError(logTag, "recycle a bitmap who's url is " +  key);
            // The entry leaves the map before its bitmap is recycled, so later lookups miss
            // instead of returning a recycled bitmap.
            softReference = bitmapCache.remove(key);
            if(softReference != null) {
                bmp = softReference.get();
                if(bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            break;
        }
        // When i ends below 0, the scan found no unshown entry. The head entry is then evicted,
        // which frees a slot even when every key was still shown.
        if(i < 0) {
            key = urlQueue.poll();
            LogsPrinter.debugError(logTag, "some thing was wrong, recycle a bitmap who's url is " +  key);
            softReference = bitmapCache.remove(key);
            if(softReference != null) {
                bmp = softReference.get();
                if(bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
    }

    /**
     * 向仓库中添加新的bitmap对象
     * @param key
     * @param bmp
     */
    private synchronized void putBitmap(final String key, Bitmap bmp) {
        // 如果 缓存空间已经不够用，回收内存
        if(urlQueue.size() >= this.maxSize) {
            // Eviction runs before the key check below, so a call for a key that is already cached
            // can still evict another entry when the queue is full.
            recycleOldest();
        }
        if(key != null) {
            if(!bitmapCache.containsKey(key)) {
                urlQueue.offer(key);
                bitmapCache.put(key, new SoftReference<Bitmap>(bmp));
            } else {
                // 如果已经在缓存里面则移到队尾
                for(String entry : urlQueue) {
                    // An existing key keeps its stored soft reference; only its queue position
                    // changes, making it the last candidate for eviction.
                    if(entry.equals(key)) {
                        urlQueue.remove(entry);
                        urlQueue.offer(key);
                    }
                }
            }
        }
    }

    /**
     * 从仓库中获取bitmap对象引用，若disSupport为true且内存中没有,从磁盘拿取，若控件未注册过，那么需要注册该控件(防止图片错位) 
     * @param url
     * @param v
     * @param disSupport 是否支持磁盘缓存
     * @param diskCachePath 磁盘缓存具体目录
     * @return  导入的{@link Bitmap}对象
     */
    public Bitmap getSoftReferenceImage(final String url, View v, boolean disSupport, String diskCachePath) {

        // 如果这个图片控件上从未注册过(尽量避免图片错位)
        boolean registered = false;
        // Registration compares views by identity across the weak references; cleared references
        // are skipped but stay in the set.
        for(WeakReference<View> ref : viewRegistry.views) {
            View registeredView = ref.get();
            if(registeredView != null && registeredView == v) {
                registered = true;
                break;
            }
        }
        if(!registered) {
            viewRegistry.views.add(new WeakReference<View>(v));
        }

        SoftReference<Bitmap> softReference = null;
        Bitmap bmp = null;

        // 先从内存仓库里面拿
        softReference = bitmapCache.get(url);
        // A hit moves the URL to the queue tail through putBitmap. A reference cleared by the
        // collector, or a bitmap already recycled, is dropped from both the map and the queue,
        // freeing the slot before the disk lookup.
        if(softReference != null) {
            bmp = softReference.get();
            if(bmp != null && !bmp.isRecycled()) {
                // 置顶
                putBitmap(url, bmp);
                return bmp;
            } else {
                // 软引用被回收，从仓库中移除value
                bitmapCache.remove(url);
                // 从队列中移除
                urlQueue.remove(url);
            }
        }

        // 从sd卡中取（若允许sd存储）
        if(disSupport) {
            // The disk file name is the MD5 of the URL, appended to diskCachePath, which is the
            // same name loadImageWithUrl saves under; a disk hit re-enters the memory cache.
            bmp = ImageHelper.loadImageFromSdCard(MD5Encryptor.encrypt(url), diskCachePath);
            if(bmp != null) {
                putBitmap(url, bmp);
                return bmp;
            }
        }

        // Null means neither memory nor disk had the image; this method never touches the network.
        return null;
    }

    /**
     * 根据图片Url加载其bitmap,其中，若没有缓存，则通过网络获取，并且
     * 缓存图片url和其对应的引用
     * @param url
     * @param v  需要将这个图片url绑定的控件
     * @param disSupport 是否支持磁盘缓存
     * @param diskCachePath 磁盘缓存具体目录
     * @return 导出的Bitmap对象
     */  
    public Bitmap loadImageWithUrl(final String url, final View v, 
            final boolean disSupport, final String diskCachePath) {

        Bitmap bmp = getSoftReferenceImage(url, v, disSupport, diskCachePath);

        // 都没有，则从网络取
        if(bmp == null){
          //因为有可能在执行这个ImageTask的时候，其View已经被回收(比如类表滑动)
            bmp = ImageHelper.downloadImageWithUrl(url);
            // A failed download returns null and is neither saved nor cached.
            if(bmp != null) {
                // 存放到磁盘中
                if(disSupport) {
                     ImageHelper.saveImageToSdCard(MD5Encryptor.encrypt(url), bmp, diskCachePath);
                }
                /*
                 * 软引用刚一创建就可能被回收,所以这一块的加锁有可能不是同一个锁,
                 * 如果在put到bitmapCache中前已经被释放，下次当中可以从磁盘中去,
                 * 不用存在了 
                 */
                if(v != null && url.equals(v.getTag())) { // 防止这个控件这刻被重用，恰恰相反的是 可能这个控件被回收
                    // The view still shows this URL, so the bitmap is cached even if that forces
                    // an eviction.
                    putBitmap(url, bmp);
                } else { // 这个判断就是为了防止putBitmap在队列满的情况下提前回收图片
                    // When the view has moved on, the bitmap is cached only if the queue has spare
                    // room, so that result never evicts an existing entry; otherwise it is still
                    // returned, and only the disk copy, if any, remains.
                    synchronized(lock) {
                        if(urlQueue.size() < maxSize) { // 这里这么做是防止id与view的map中这个job还未执行put之前被回收,防止再存入已回收的队列中,而View将永远不会再被取地这个已回收的bitmap
                            putBitmap(url, bmp);
                        }
                    }
                }
            }
        }

        return bmp;
    }

    /**
     * 清楚所有缓存
     * 回收全部图片
     */
    public synchronized void recycleAll() {
        SoftReference<Bitmap> softReference = null;
        Bitmap bmp = null;

        // Each live bitmap that is not yet recycled is recycled before the map is cleared.
        for(String k : bitmapCache.keySet()) {
            softReference = bitmapCache.get(k);
            if(softReference != null) {
                bmp = softReference.get();
                if(bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
        bitmapCache.clear();
        urlQueue.clear();
        // With both fields null, any later call on this instance fails, so callers must discard
        // it, as ImageFactory.recycleBitmaps does.
        bitmapCache = null;
        urlQueue = null;
        viewRegistry.views.clear();	

        // After recycling, a collection request and a 50 ms pause give the collector a chance to
        // reclaim memory before returning.
        System.gc();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
