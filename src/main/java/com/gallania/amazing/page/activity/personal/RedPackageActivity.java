package com.gallania.amazing.page.activity.personal;

import com.gallania.amazing.base.BaseActivity;

/**
 * The user's red packets: left to the red-packet issue.
 */
public class RedPackageActivity extends BaseActivity {
}
