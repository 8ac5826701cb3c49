/*
 * Lets the user add images to a picture grid. init must run first, because it stores the adapter
 * that both the click handler and onActivityResult read. The hosting Activity must forward its
 * results to onActivityResult. A picked image's path comes straight from a file URI, from the
 * media store's data column, or from a copy written into the app cache directory.
 */
package com.drasalin.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.drasalin.adapter.ZBaseAdapterAdvance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片的网格（按全部高度测量）。
 * 约定：adapter 的 list 是图片文件路径，还能添加时 adapter 在其后多显示一格“添加”（位置 == list 大小）；
 * 点这一格打开相册（请求码 102），onActivityResult 把选中图片的路径加到 list 末尾。
 */
public class AddPictureGridView extends FullGridView {
    private static final int REQUEST_CODE = 102;

    private ZBaseAdapterAdvance<String> adapter;

    public AddPictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Activity activity, ZBaseAdapterAdvance<String> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on image cells do nothing here; only a position at or past the list size,
                // the add cell, opens the picker.
                if (position >= AddPictureGridView.this.adapter.getList().size()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    activity.startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Another request code, a cancelled pick or a missing URI leaves the list unchanged.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = getPath(data.getData());
        if (path == null) return;
        // A new list with the path appended is handed to setList, and the adapter's current list
        // object is not modified.
        List<String> list = new ArrayList<>(adapter.getList());
        list.add(path);
        adapter.setList(list);
    }

    //file:// 直接取路径；content:// 先查 _data 列，查不到就复制到缓存文件
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = getContext().getContentResolver();
        try {
            Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(0);
                        // The data column can be null or name a file that no longer exists; both
                        // cases fall through to the copy below.
                        if (path != null && new File(path).exists()) return path;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) return null;
            // The copy is named by the current time in milliseconds, and the .jpg suffix is used
            // whatever the image type.
            File file = new File(getContext().getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or writing drops the pick by returning null.
            return null;
        }
    }
}
