/*
 * Shows a Markdown text rendered by Markwon, with a title in the window title. start passes both
 * as intent extras, and onCreate reads them back.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivitor.lzpan.R;

import io.noties.markwon.Markwon;

/**
 * Shows a markdown text under a title.
 */
public final class MarkDownActivity extends AppCompatActivity {

    private static final String INTENT_KEY_TITLE = "title";
    private static final String INTENT_KEY_TEXT = "text";

    public static void start(Context context, String title, String text) {
        Intent intent = new Intent(context, MarkDownActivity.class);
        intent.putExtra(INTENT_KEY_TITLE, title);
        intent.putExtra(INTENT_KEY_TEXT, text);
        // Android throws if an activity is started from a non-Activity context, such as the
        // application, without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.markdown_activity);
        setTitle(getIntent().getStringExtra(INTENT_KEY_TITLE));
        String text = getIntent().getStringExtra(INTENT_KEY_TEXT);
        TextView textView = findViewById(R.id.tv_markdown);
        // A missing text extra shows as an empty view, so null is never passed to Markwon.
        Markwon.create(this).setMarkdown(textView, text == null ? "" : text);
    }
}
