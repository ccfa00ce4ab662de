/*
 * Deletes regular files older than thirty days from the tmp and download storage directories on
 * the background side, adding to deletedCount for each one, and then logs that count on the
 * foreground side in runFront.
 */
package com.belravia.app.client.activity;

import java.io.File;

import mylib.app.AppLog;
import mylib.app.Task;
import mylib.util.StorageDir;
import mylib.util.StorageHelper;

final class CacheCleanTask implements Task {
    final MainActivity activity;
    int deletedCount = 0;
    
    CacheCleanTask(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override public void runFront() {
        AppLog.logDebug("delete file: " + this.deletedCount);
    }

    @Override public void runBack() {
        // 删除写入后30天以前的缓存文件
        StorageDir[] dirs = { StorageDir.tmp, StorageDir.download };
        for(StorageDir dir: dirs) {
            String strDir = StorageHelper.getDirPath(dir);
            File theDir = new File(strDir);
            if(theDir.isDirectory()) {
                File[] files = theDir.listFiles();
                for(File f : files) {
                    // The limit is 1000 * 3600 * 24 * 30 = 2,592,000,000 ms. The leading long
                    // literal keeps the product from overflowing int, whose maximum is
                    // 2,147,483,647. Subdirectories are skipped.
                    if(f.isFile() && (System.currentTimeMillis() - f.lastModified() > 1000L * 3600 * 24 * 30)) {
                        f.delete();
                        this.deletedCount ++;
                    }
                }
            }
        }
    }    
}
