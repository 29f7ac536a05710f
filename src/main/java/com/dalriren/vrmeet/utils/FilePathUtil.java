package com.dalriren.vrmeet.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dalriren.vrmeet.R;

import java.io.File;
import java.util.Locale;

/**
 * 本地文件：Uri 转路径、用外部应用打开、删除临时图片
 */
public class FilePathUtil {
    private static final String AUTHORITY = "com.dalriren.vrmeet.FileProvider";
    /** 富文本编辑上传图片用的两个临时文件（外部存储根目录） */
    private static final String RICH_TEMP_IMG = "temp_meet_img.png";
    private static final String RICH_CROP_IMG = "crop_meet_img.jpg";

    public static String getFilePathFromUri(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /**
     * 按扩展名找 MIME 类型，用能打开它的应用打开文件
     */
    public static void showFile(Context context, String path) {
        if (path == null) {
            Toast.makeText(context, R.string.utils_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, R.string.utils_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        if (ext == null || ext.length() == 0) {
            int dot = path.lastIndexOf('.');
            ext = dot >= 0 ? path.substring(dot + 1) : "";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        if (mime == null) {
            mime = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                // 路径须在 res/xml/file_paths.xml 声明的目录下，否则抛 IllegalArgumentException
                uri = FileProvider.getUriForFile(context, AUTHORITY, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, mime);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(context, R.string.utils_no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除富文本编辑的两张临时图片
     */
    public static void deletePicTwo() {
        deletePicTwo(RICH_TEMP_IMG, RICH_CROP_IMG);
    }

    /**
     * 删除外部存储根目录下的两张临时图片
     */
    public static void deletePicTwo(String tempName, String cropName) {
        File root = Environment.getExternalStorageDirectory();
        for (String name : new String[]{tempName, cropName}) {
            if (name == null) {
                continue;
            }
            File file = new File(root, name);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
