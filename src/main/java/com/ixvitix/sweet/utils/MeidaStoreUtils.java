/*
 * Reads a file's MIME type through MediaMetadataRetriever, and stores and finds files in a named
 * subfolder of the shared Downloads collection through MediaStore. copyFileToDownloadDir inserts a
 * row and streams the source file's bytes into it. listFiles and getFileUri query the same
 * collection by folder (bucket) name and turn row ids into content URIs. getFileUri matches only a
 * row named deviceId.txt, so it finds what copyFileToDownloadDir wrote when the source file has
 * that name. No method throws: failures are printed and turned into a fallback value.
 */
package com.ixvitix.sweet.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nornetor.lib_logger.manager.LoggerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MeidaStoreUtils {

    /**
     * 从路径中获得文件类型
     */
    public static String getMimeType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "*/*";
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "*/*";
        try {
            mmr.setDataSource(filePath);
            mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            return TextUtils.isEmpty(mime) ? "*/*" : mime;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever's native resources are freed both after the
                // success return and after an exception.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mime;
    }


    /**
     * Creates a Downloads entry named after the source file under Download/targetDirName and
     * copies the file into it in 1 KB chunks, returning the new content URI. Returns null when the
     * insert or the output stream gives null or any step throws, and logs the exception through
     * LoggerManager.
     */
    public static Uri copyFileToDownloadDir(Context context, String sourcePath, String targetDirName) {
        try {
            File file = new File(sourcePath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DESCRIPTION, "Device id file");
            values.put(MediaStore.Downloads.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Downloads.TITLE, file.getName());
            values.put(MediaStore.Downloads.MIME_TYPE, "text/plain");
            // For example, targetDirName "app" places the entry in Download/app, and that folder
            // name is what the BUCKET_DISPLAY_NAME queries below match.
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + targetDirName);
            Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            // insert returns null when the provider refuses the row; that skips the copy and ends
            // in the null return.
            Uri insertUri = resolver.insert(external, values);
            //设置文件
            if (insertUri != null) {
                try (OutputStream os = resolver.openOutputStream(insertUri, "rw")) {
                    if (os != null) {
                        byte[] buffer = new byte[1024];
                        int len;
                        try (FileInputStream is = new FileInputStream(file)) {
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                            os.flush();
                        }
                        // Reached only after the whole source file was written; try-with-resources
                        // closes both streams before the caller gets the URI.
                        return insertUri;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoggerManager.getInstance().e(e.toString());
        }
        return null;
    }

    public static List<Uri> listFiles(Context context, String targetDirName) {
        List<Uri> result = new ArrayList<>();
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.Downloads.BUCKET_DISPLAY_NAME + "=?";
            // Selects every Downloads row whose folder name equals targetDirName; a folder with no
            // rows gives an empty cursor and so an empty list.
            Cursor cursor = resolver.query(external, null, selection, new String[]{targetDirName}, null);
            if (cursor != null) {
                int colId = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(colId);
                    // The content URI is the collection URI with the row id appended as the last
                    // path segment, so id 42 becomes .../42.
                    result.add(external.buildUpon().appendPath("" + id).build());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the first row in the targetDirName folder whose display name is exactly
     * deviceId.txt. Returns null when no row matches, the query gives no cursor, or anything
     * throws.
     */
    public static Uri getFileUri(Context context, String targetDirName) {
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.Downloads.BUCKET_DISPLAY_NAME + "=?";
            Cursor cursor = resolver.query(external, null, selection, new String[]{targetDirName}, null);
            if (cursor != null) {
                int colId = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID);
                int colName = cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(colId);
                    String name = cursor.getString(colName);
                    if ("deviceId.txt".equals(name)) {
                        // Closed here because the early return skips the close after the loop.
                        cursor.close();
                        return external.buildUpon().appendPath("" + id).build();
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
