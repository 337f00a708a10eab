/*
 * A RunnableHolder whose run does nothing; OptionRow uses it as the default clickAction.
 */
package com.weldedex.ui;

final class NoOpRunnable extends RunnableHolder {
	@Override public final void run() {}
}
