/*
 * A long press on a row's menu icon starts a system drag that carries the row's file path, with a
 * blurred snapshot of the row as the shadow.
 */
package br.marcelo.monumentbrowser;

import android.content.ClipData;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weldedex.ui.BlurHelper;

final class DragStartListener implements View.OnLongClickListener
{
    private FileEntryView view;

    DragStartListener(FileEntryView mainView)
    {
        view = mainView;
    }

    @Override public final boolean onLongClick(View iconView)
    {
        ClipData.Item item = new ClipData.Item(view.file.getPath());
        // The label and the item text are both the file path, and the empty MIME-type array gives
        // the clip no declared type.
        ClipData data = new ClipData(view.file.getPath(), new String[0], item);
        BitmapDrawable drawable = new BitmapDrawable(view.activity.getResources(),
                BlurHelper.blur(view.activity, BlurHelper.capture(view), 15));

        ItemDragShadowBuilder shadowBuilder = new ItemDragShadowBuilder(view, view, drawable);
        view.startDrag(data, shadowBuilder, null, 0);
        // The row is hidden during the drag and recorded in layoutConfig.draggedView, where the
        // drop side can find it; returning true consumes the long press.
        view.setVisibility(View.GONE);
        view.layoutConfig.draggedView = view;

        return true;
    }
}
