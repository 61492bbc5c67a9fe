/*
 * Creates, checks, writes, deletes and measures files and directories, mostly under the external
 * storage root held in PATH. The relative-path methods prefix PATH and delegate to their absolute
 * counterparts. write2FromInput chains directory creation, file creation and a buffered copy.
 * getAbsoluteDirFileSize passes the recursive byte total from getFolderSize to getFormatSize.
 * Failures are mostly printed and turned into null, false or a zero total rather than thrown.
 */
package com.belnorex.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * 描述：提供对系统文件的创建 写入 操作 目录创建 删除
 */
public class FileUtil {
    /**
     * SDCard主目录
     */
    private String PATH = Environment.getExternalStorageDirectory() + "/";

    /**
     * 获取SDCard主目录路径
     *
     * @return
     */
    public String getPATH() {
        return PATH;
    }

    /**
     * 在SD卡上创建文件
     *
     * @param fileName
     * @return
     * @throws IOException
     */
    public File creatFile(String fileName) throws IOException {
        // createNewFile leaves an existing file untouched and returns false, which is ignored; it
        // throws IOException when the parent directory is missing, so directories must be created
        // first.
        File file = new File(PATH + fileName);
        // 如果文件不存在，则创建一个新文件
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录 相对路径（PATH：环境路径，如：“/sdcard”）
     *
     * @param dirName
     * @return
     */
    public File creatDir(String dirName) {
        return createAbsoluteDir(PATH + dirName);
    }

    /**
     * 在SD卡上创建目录 绝对路径（如：“/data/data/pkgname/dir/filename”）
     *
     * @param absoluteDirName
     * @return
     */
    public File createAbsoluteDir(String absoluteDirName) {
        File dir = new File(absoluteDirName);
        // 如果目录不存在，则创建目录
        if (!dir.exists()) {
            // mkdirs also creates missing parents; its boolean result is ignored, so the returned
            // File may name a directory that was not created.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 检查SD卡上指定的文件是否存在(相对路径)
     *
     * @param fileName
     * @return
     */
    public boolean isFileExist(String fileName) {
        File file = new File(PATH + fileName);
        return file.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     *
     * @param path     指定文件所在的目录名,如：/sdcard/image/
     * @param fileName 要创建的文件名
     * @param input    源数据
     * @return 写入的文件，失败时为 null
     */
    public File write2FromInput(String path, String fileName,
                                InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            // Both calls prefix PATH, so path is taken relative to the storage root; the directory
            // has to exist before creatFile runs, or it throws.
            creatDir(path);
            file = creatFile(path + fileName);
            output = new FileOutputStream(file);
            // Copies in 4 KB chunks until read returns -1; the input stream is never closed here,
            // so the caller keeps ownership of it.
            byte buffer[] = new byte[4 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write leaves no partial file behind and returns null.
            if (file != null) {
                file.delete();
                file = null;
            }
        } finally {
            try {
                // If an exception came before the stream opened, output is null, and the resulting
                // NullPointerException is caught and printed by this catch.
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 删除SD卡目录下的文件 相对路径（PATH：环境路径，如：“/sdcard”）
     *
     * @param dirName
     * @return
     */
    public boolean deleteDir(String dirName) {
        return deleteAbsoluteDir(PATH + dirName);
    }

    /**
     * 删除SD卡目录下的文件 绝对路径（如：“/data/data/pkgname/dir/filename”）
     *
     * @param absoluteDirName
     * @return
     */
    public boolean deleteAbsoluteDir(String absoluteDirName) {
        File file = new File(absoluteDirName);
        // Only the contents are removed: files are deleted and subdirectories emptied recursively,
        // but no directory itself is deleted. The first failed deletion stops the walk and returns
        // false; a path that is not a directory, including a missing one, returns true.
        if (file.isDirectory()) {
            String[] sonFile = file.list();
            for (int i = 0; i < sonFile.length; i++) {
                File sonTempFile = new File(absoluteDirName + "/"
                        + sonFile[i]);
                if (sonTempFile.isFile()) {
                    if (!sonTempFile.delete()) {
                        return false;
                    }
                } else if (!deleteAbsoluteDir(sonTempFile.getPath())) {
                    return false;
                }

            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * 计算文件的大小 （PATH：环境路径，如：“/sdcard”）
     *
     * @param dirName
     * @return
     */
    public String getDirFileSize(String dirName) throws Exception {
        return getAbsoluteDirFileSize(PATH + dirName);
    }


    /**
     * 计算文件大小
     *
     * @param absoluteDirName 如：“/data/data/pkgname/dir/filename”）
     * @return
     */
    public String getAbsoluteDirFileSize(String absoluteDirName)
            throws Exception {
        File file = new File(absoluteDirName);

        long size = getFolderSize(file);
        // 格式化存储单位
        String fileSize = getFormatSize(size);
        return fileSize;
    }


    /**
     * 递归求取目录文件大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable directory; the
            // NullPointerException is caught, so such a path adds 0, and a failure partway through
            // returns the partial sum.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换存储单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(long size) {
        // size / 1024 is integer division before widening, so anything under 1,048,576 bytes
        // reports "0MB"; e.g. 1,572,864 bytes gives 1536 KB, then 1.5 MB, then "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0MB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return "0MB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Double.toString keeps the decimal text of the double, and setScale rounds half up to
            // two places, e.g. 2.345 becomes "2.35".
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
