/*
 * Removes the app folder under unZipDir, if it exists, by recursive deletion, logging failures
 * rather than throwing them.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;

import java.io.File;

public class UNZipFromAssets {
    public static void unZipFromAssets(Context mContext,String zipFile,String unZipDir){
        try{
            MyLog.e(MyLog.isDebug()?"unZipFromAssets_start":"");
            //检测文件夹是否存在，存在则删除
            File unFile = new File(unZipDir + "/app");
            if(unFile.exists()){
                MyLog.e(MyLog.isDebug()?"unZipFromAssets_unFile.exists()":"");
                deleteDir(unFile);
            }
            MyLog.e(MyLog.isDebug()?"unZipFromAssets_end":"");
        }catch (Exception e){
            e.printStackTrace();
            MyLog.e(MyLog.isDebug()?"unZipFromAssets_err:"+e.getMessage():"");
        }
    }
    public static void deleteDir(File dir) {
        try{
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                // Children are deleted first because File.delete fails on a non-empty directory; a
                // null from listFiles ends up in the catch.
                for (File file : files) {
                    deleteDir(file);
                }
            }
            dir.delete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
