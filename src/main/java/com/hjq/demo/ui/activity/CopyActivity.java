package com.hjq.demo.ui.activity;

import com.hjq.demo.common.MyActivity;

/**
 * The activity type AboutFragment is written against: any of the app's activities can hold it.
 */
public abstract class CopyActivity extends MyActivity {
}
