/*
 * Lets a caller pick images through the system content picker and get back file paths. start opens
 * this screen with a maximum count, and its result callback becomes onSelected or onCancel on the
 * listener. initData opens the picker at once, turns each returned Uri into a path with toPath,
 * and finishes with the paths or with RESULT_CANCELED. The screen only passes data between the
 * caller and the picker.
 */
package com.hjq.demo.ui.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.hjq.base.BaseActivity;
import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 选择图片（交给系统的图片选择器，把选中图片的路径交回）
 */
public final class ImageSelectActivity extends MyActivity {

    /**
     * Both extra keys are written and read on both sides, in start and in initData or setResult,
     * so they must stay the same strings.
     */
    private static final String INTENT_KEY_IN_MAX_SELECT = "amount";
    private static final String INTENT_KEY_OUT_IMAGE_LIST = "picture";

    public static void start(BaseActivity activity, int maxSelect, OnImageSelectListener listener) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect);
        activity.startActivityForResult(intent, null, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST);
            // onSelected gets a list only from a RESULT_OK reply whose list is not empty. A back
            // press, a null intent or an empty list all end in onCancel, which does nothing unless
            // it is overridden.
            if (resultCode == RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    private int maxSelect;

    @Override
    public int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // At least 1: a missing extra, 0 or -3 all become 1, and 1 also turns off multiple
        // selection below.
        maxSelect = Math.max(1, getIntent().getIntExtra(INTENT_KEY_IN_MAX_SELECT, 1));
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelect > 1);
        startActivityForResult(picker, null, (resultCode, data) -> {
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                for (Uri uri : selectedUris(data)) {
                    String path = toPath(uri);
                    // Adding stops at maxSelect: with maxSelect 3 and five picked images, only the
                    // first three that convert are kept. A Uri that gives null is skipped and the
                    // rest still go through.
                    if (path != null && paths.size() < maxSelect) {
                        paths.add(path);
                    }
                }
            }
            // If no path was usable the result is a cancel, so the caller never gets an empty
            // list.
            if (paths.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, paths));
            }
            finish();
        });
    }

    private static List<Uri> selectedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A multiple selection comes back as ClipData and a single one as getData; with neither,
        // the list is empty.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * 图片的文件路径：本地文件直接用，其他（content://）复制到缓存目录
     */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // System.nanoTime gives each copy a new name, so later picks don't overwrite earlier
        // copies; the name always ends in .jpg, whatever the image type.
        File file = new File(getCacheDir(), "select_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片选择监听
     */
    public interface OnImageSelectListener {

        /**
         * 选择完成
         */
        void onSelected(List<String> data);

        /**
         * 取消选择
         */
        default void onCancel() {
        }
    }
}
