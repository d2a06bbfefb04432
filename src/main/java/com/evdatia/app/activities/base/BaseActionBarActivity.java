package com.evdatia.app.activities.base;

/**
 * Base of the activities with an action bar: the same analytics tracker fields as BaseActivity.
 */
public class BaseActionBarActivity extends BaseActivity {
}
