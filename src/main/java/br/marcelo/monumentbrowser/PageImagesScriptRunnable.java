/*
 * Evaluates an image-collecting script in the waiting tab's WebView on the UI thread, and the
 * result arrives later through PageImagesCallback.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

/**
 * Runs a page script that returns every image source as one string. Entries end in " |||eol||| ",
 * and the result goes to PageImagesCallback.
 */
final class PageImagesScriptRunnable implements Runnable {
    final PageWaiter parent;

    public void run() {
        // The script makes three passes, each in its own try so one failure keeps the others: img
        // elements, elements named image, and the computed background-image of every element. For
        // backgrounds it keeps the first comma-separated value and cuts the first four and the
        // last character, so url(a.png) gives a.png. Values starting with ar- are dropped.
        this.parent.tab.webView.evaluateJavascript("function xmntgetdwlbds() {var xstr= '';\ttry {\tvar xzimg = document.querySelectorAll('img');\tfor(var i = 0;i<xzimg.length;++i) {\t        var xrd = xzimg[i];        if (xrd.src!='') xstr += xrd.src + ' ' + 'image' + ' ' + xrd.type + ' |||eol||| ';\t}\t} catch(e){ }\ttry {\tvar ximages = document.querySelectorAll('image');\tfor(var i = 0;i<ximages.length;++i) {\t\t\tvar xrd = ximages[i];        if (xrd.src != '')xstr += xrd.src + ' ' + 'imagge' + ' ' +xrd.type+' |||eol||| ';\t}\t} catch(e){ }\ttry {\tvar ximages = document.querySelectorAll('*');\tfor(var i = 0;i<ximages.length;++i) {\t\t\tvar xrd = ximages[i];       try {       var style = window.getComputedStyle(xrd)['background-image'];        if (style !== 'none'){               style = style.split(',')[0];               style = style.substring(4,style.length-1);               if(!style.startsWith('ar-'))xstr += style + ' ' + 'image' + ' ' +xrd.type+' |||eol||| ';                       }       } catch(rt){}\t}\t} catch(e){ }return xstr;}xmntgetdwlbds();", (ValueCallback)(new PageImagesCallback(this)));
    }

    PageImagesScriptRunnable(PageWaiter waiter) {
        this.parent = waiter;
    }
}
