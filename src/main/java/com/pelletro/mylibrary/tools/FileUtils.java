/*
 * Deletes a single regular file by path.
 */
package com.pelletro.mylibrary.tools;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    //删除文件，返回是否删除成功
    public static boolean delete_File(String path) {
        File file = new File(path);
        // Returns false without deleting anything when the path is a directory or does not exist,
        // since delete is reached only after isFile.
        return file.isFile() && file.delete();
    }
}
