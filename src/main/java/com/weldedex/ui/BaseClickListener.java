package com.weldedex.ui;

import android.view.View;

/**
 * Common type of the click listeners that run an OptionRow's click action.
 */
abstract class BaseClickListener implements View.OnClickListener {
}
