/*
 * Builds one history row on the UI thread: a touch layout holding a title line and a smaller URL
 * line, padded and appended to the callback's container. If the history list is gone, no row is
 * made and the callback is cancelled, so the record source sees isStopped as true. A tap opens the
 * URL through EntryClickListener. A long press opens LinkLongClickListener's menu.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.weldedex.ui.Metrics;
import com.weldedex.ui.StyledTextView;
import com.weldedex.ui.TouchableLayout;

import br.marcelu.monumentbrowser.R;

final class EntryRowBuilder implements Runnable {
   final EntryListCallback callback;
   final HistoryRecord record;

   EntryRowBuilder(EntryListCallback callback, HistoryRecord record) {
      this.callback = callback;
      this.record = record;
   }

   public final void run() {
      LinearLayout tabStrip = this.callback.activity.getHistoryList();
      // With no history list there is no context to build views from, so further records are
      // refused by cancelling.
      if(tabStrip == null) {
         this.callback.cancel();
      } else {
         LinearLayout rowStrip = this.callback.activity.getHistoryList();
         Context rowContext = rowStrip.getContext();
         TouchableLayout row = new TouchableLayout(rowContext, R.drawable.pressed_effect_cyan);
         LinearLayout titleStrip = this.callback.activity.getHistoryList();
         Context titleContext = titleStrip.getContext();
         // Field title is the title; field url, used below, is the URL.
         String title = this.record.title;
         int titleColor = -16215841;
         StyledTextView titleView = new StyledTextView(titleContext, title, titleColor, 15.0F, 1.0F);
         row.addView(titleView);
         LinearLayout urlStrip = this.callback.activity.getHistoryList();
         Context urlContext = urlStrip.getContext();
         String url = this.record.url;
         int urlColor = ThemeColors.getTextColor();
         StyledTextView urlView = new StyledTextView(urlContext, url, urlColor, 12.0F, 0.7F);
         row.addView(urlView);
         row.setPadding(this.callback.leftPadding, Metrics.mediumSpacing, Metrics.largeSpacing, Metrics.mediumSpacing);
         row.setOnLongClickListener((View.OnLongClickListener)(new LinkLongClickListener(this, row)));
         // Rows are added to the callback's container; the history list supplies only their
         // contexts.
         this.callback.container.addView((View)row);
         row.setOnClickListener((View.OnClickListener)(new EntryClickListener(this)));
      }
   }
}
