package com.weldedex.ui;

import android.view.View;

/// Wraps an optional Runnable and an optional View in a single Runnable.

public class RunnableHolder implements Runnable{
	public View view = null;
	private Runnable runnable = null;
	
	public RunnableHolder() { runnable = null; }
	public RunnableHolder(Runnable runnable) { this.runnable = runnable; }
	public RunnableHolder(View view) { this.view = view; }
	
	/**
	 * Runs the wrapped Runnable if one was given; the View-only and empty constructors make this a
	 * no-op.
	 */
	@Override public void run() {
		if (runnable != null) runnable.run();
	}
}
