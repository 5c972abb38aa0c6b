/*
 * Shows one image from an address passed in the starting intent. start puts the address under a
 * fixed key. initView finds the image view, and initData, which the base class runs after it, has
 * Glide load the address into that view.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;

/**
 *    desc   : 查看大图
 */
public final class ImagePreviewActivity extends MyActivity {

    private static final String INTENT_KEY_IN_IMAGE = "picture";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(INTENT_KEY_IN_IMAGE, url);
        // A context that is not an activity has no task to start the screen in, so the new-task
        // flag is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public void initView() {
        imageView = findViewById(R.id.iv_image_preview);
    }

    @Override
    public void initData() {
        // getString here is BaseActivity's overload that reads the intent extra, not a string
        // resource.
        Glide.with(this)
                .load(getString(INTENT_KEY_IN_IMAGE))
                .into(imageView);
    }
}
