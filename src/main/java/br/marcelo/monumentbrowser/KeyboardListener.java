package br.marcelo.monumentbrowser;

/**
 * Told the soft keyboard's height when it shows, and 0 when it hides.
 */
public interface KeyboardListener {
	/**
	 * Called on every show and hide; 0 means the keyboard is gone, not a zero-height keyboard.
	 */
	void onKeyboardHeight(int height);
}
