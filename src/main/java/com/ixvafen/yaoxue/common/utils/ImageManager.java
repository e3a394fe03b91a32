/*
 * Loads and compresses images. Five DisplayImageOptions sets for Universal Image Loader differ
 * only in the placeholder used while loading, on an empty URI and on failure; each is built on
 * first request and then cached. compressBiamp decodes a file downsampled by getImage and rewrites
 * that file as JPEG at the given quality. It then has saveFile write a second JPEG at quality 80
 * under yaoxue/images, named by the current timestamp.
 */
package com.ixvafen.yaoxue.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixvafen.yaoxue.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageManager {


    /**
     * Each stays null until its getter first runs, then is reused by every later call.
     */
    private static DisplayImageOptions defaultOptions;
    private static DisplayImageOptions itemOptions;
    private static DisplayImageOptions bookOptions;
    private static DisplayImageOptions jigouOptions;
    private static DisplayImageOptions userHeadOptions;

    public static ImageLoader getInstance() {
        return ImageLoader.getInstance();
    }

    /**
     * 默认的操作
     *
     * @return
     */
    public static DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.m_cp)                //default
                        .showImageOnFail(R.drawable.m_cp)              //default
                        .showImageOnLoading(R.drawable.m_cp)           //default loading img
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .delayBeforeLoading(100)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build();
        }
        return defaultOptions;
    }

    public static DisplayImageOptions getItemOptions() {
        if (itemOptions == null) {
            itemOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.m_cp)                //default
                    .showImageOnFail(R.drawable.m_cp)              //default
                    .showImageOnLoading(R.drawable.m_cp)           //default loading img
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .delayBeforeLoading(100)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }
        return itemOptions;
    }

    public static DisplayImageOptions getBookItemOptions() {
        if (bookOptions == null) {
            bookOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.default_book)                //default
                    .showImageOnFail(R.drawable.default_book)              //default
                    .showImageOnLoading(R.drawable.default_book)           //default loading img
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .delayBeforeLoading(100)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }
        return bookOptions;
    }

    public static DisplayImageOptions getJgouItemOptions() {
        if (jigouOptions == null) {
            jigouOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.mr)                //default
                    .showImageOnFail(R.drawable.mr)              //default
                    .showImageOnLoading(R.drawable.mr)           //default loading img
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .delayBeforeLoading(100)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }
        return jigouOptions;
    }

    public static DisplayImageOptions getUserHeadOptions() {
        if (userHeadOptions == null) {
            userHeadOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.mr)                //default
                    .showImageOnFail(R.drawable.mr)              //default
                    .showImageOnLoading(R.drawable.mr)           //default loading img
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .delayBeforeLoading(100)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }
        return userHeadOptions;
    }


    private static Bitmap getImage(String srcPath) {
        // Decodes in two passes: the first reads only the size, the second decodes pixels with an
        // inSampleSize that brings the long side near 480 wide or 800 tall. Returns null if the
        // file cannot be decoded.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空

        // Must be cleared before the second decode, or that pass would also return no pixels.
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //这里取800*480   或480*800来计算
        float hh = 800f;
        float ww = 480f;
        // Example: 2000x1500 gives w > h and w > 480, so be = (int)(2000/480) = 4; 1000x3000 gives
        // (int)(3000/800) = 3; a square image matches neither branch and stays at 1.
        int be = 1;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可'
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经吧options.inJustDecodeBounds 设为false
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }

    /**
     * 进行质量压缩
     */
    private static Bitmap compressImage(Bitmap image) {
        // Lowers JPEG quality from 100 in steps of 10 while the result is over 100 KB, stopping at
        // 10, then decodes the last bytes back into a Bitmap. For example, the loop stops at 80 if
        // quality 90 gives 150 KB and 80 gives 90 KB.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;


        // Integer division means only sizes of at least 103,424 bytes (101 KB) keep the loop
        // going.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {

            baos.reset();//重置baos即清空baos
            options -= 10;//每次降低质量
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }


        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中


        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * 压缩并保存
     */
    public static File compressBiamp(String filePath, int quality) {

        Bitmap bitmap = getImage(filePath);
        // A file that can't be decoded is left as it is.
        if (bitmap == null) {
            return null;
        }

        // Names are to the second, so a second call within the same second reuses the name and
        // replaces that file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = sdf.format(new Date());
        //将压缩写入到文件中
        FileOutputStream fos = null;
        try {
            // Opening the source path for output truncates it, so the original file is replaced by
            // the downsampled JPEG.
            fos = new FileOutputStream(new File(filePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            // The result is the copy from saveFile, not filePath. On IOException the method logs
            // and returns null, and finally closes the source stream.
            return saveFile(bitmap, name + ".jpg");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 保存File
     */
    public static File saveFile(Bitmap bm, String fileName) throws IOException {
        // mkdir makes a single level, so yaoxue is created before yaoxue/images. The bitmap is
        // written as JPEG at quality 80 and the new file returned. Write failures propagate as
        // IOException.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File savefolder = new File(path, "yaoxue");
        if (!savefolder.exists()) {
            savefolder.mkdir();
        }
        File savedir = new File(path, "yaoxue/images");
        String path2 = savedir.getAbsolutePath();
        File dirFile = new File(path2);

        if (!dirFile.exists()) { //如果不存在  就mkdir(), 建立这个文件夹
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path2, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }
}
