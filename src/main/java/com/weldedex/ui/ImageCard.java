/*
 * Builds a vertical card: an image view framed by the theme's border drawable, above a single-line
 * centred caption that ellipsizes at its end. loadImage fills the image from imageFile, which
 * callers set first. setLabel instead swaps the image for a text label placed above the caption.
 * After that, setImageSize sizes the label rather than the image.
 */
package com.weldedex.ui;

import android.content.Context;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.marcelo.monumentbrowser.ThemeColors;

import java.io.File;
import java.io.FileInputStream;

/// An ImageCard is a vertical layout with an image above a one-line caption.
/// The image can be replaced by a text label.
public class ImageCard extends LinearLayout {
	/**
	 * Must be set before loadImage, which is the only reader.
	 */
	public File imageFile;
	public StyledTextView captionView;
	/**
	 * Null until setLabel runs; setImageSize checks it to pick which view to size.
	 */
	public StyledTextView labelView;
	public ImageView imageView;

	/**
	 * The image is added before the caption, so index 0 is the slot setLabel later reuses.
	 */
	public ImageCard(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0, Metrics.mediumSpacing, 0, Metrics.mediumSpacing);
		imageView = new ImageView(context);
		imageView.setBackgroundResource(ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.borderIndex]);
		LayoutParams imageParams =
		new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imageView.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
		imageView.setLayoutParams(imageParams);
		Metrics.views.setElevation(imageView, 5);
		captionView = new StyledTextView(context, ThemeColors.getTextColor());
		captionView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		captionView.setEllipsize(TextUtils.TruncateAt.END);
		captionView.setMaxLines(1);
		captionView.setTextSize(11.5f);
		captionView.setAlpha(ThemeColors.colorAlphas[ThemeColors.currentTheme]);
		captionView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		captionView.setPadding(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing, 0);
		addView(imageView);
		addView(captionView);
	}
	
	

	/**
	 * The new layout params replace the old ones outright, dropping margins such as those setLabel
	 * gives the label; exceptions are swallowed.
	 */
	public final void setImageSize(int width, int height) {
		try {
			if (labelView != null) labelView.setLayoutParams(new LayoutParams(width, height));
			else imageView.setLayoutParams(new LayoutParams(width, height));
		} catch (Exception e) {}
	}
	
	
	/// Loads the image file into the image view with rounded corners.
	public final void loadImage() {
		try {
			// Any failure, such as a null or unreadable imageFile, ends in the catch and leaves
			// the current drawable in place.
			FileInputStream stream = new FileInputStream(imageFile);
			RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), stream);
			// The radius scales with the bitmap: a 200 px wide image gets 40 px corners.
			drawable.setCornerRadius(0.2f * drawable.getIntrinsicWidth());
			stream.close();
			imageView.setImageDrawable(drawable);
		} catch (Exception e) {}
	}
	
	
	/// Replaces the image view with a text label
	public final void setLabel(String name) {
		// The image view is detached from the layout, but the field still refers to it.
		removeView(imageView);
		labelView = StyledTextView.createLabel(getContext());
		labelView.setText(name);
		Metrics.views.setElevation(labelView, 5);
		// Index 0 puts the label where the image was, above the caption.
		addView(labelView, 0);
		LayoutParams labelParams =
		new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing);
		labelView.setLayoutParams(labelParams);
	}

	public final void setCaption(String caption) {
		captionView.setText(caption);
		// Alpha is read again from the current theme on each call, so a caption set after a theme
		// switch uses that theme's alpha.
		captionView.setAlpha(ThemeColors.colorAlphas[ThemeColors.currentTheme]);
	}
}
