package br.marcelo.monumentbrowser;

import android.content.Context;
import android.widget.SeekBar;

import com.weldedex.ui.StyledTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Zoom seek bar listener. On every progress change, whether from the user or from code, it
 * rewrites the label as "N%". It calls HostActions.applyZoom only when a touch drag ends.
 */
public final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The shown value, from the first progress change on.
     */
    private int zoomLevel;
    private StyledTextView label;
    private Context context;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        // fromUser is ignored, so setProgress calls from code also update the label and zoomLevel.
        zoomLevel = progress;
        label.setText(String.valueOf(zoomLevel) + "%");
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        // Applies the bar's current progress rather than zoomLevel. For example, a drag released
        // at 150 applies 150, with the stored Context.
        HostActions.applyZoom(seekBar.getProgress(), context);
    }

    ZoomSeekListener(StyledTextView label, Context context) {
        this.label = label;
        this.context = context;
    }
}
