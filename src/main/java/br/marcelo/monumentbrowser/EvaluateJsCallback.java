/*
 * Given a file name, injects script that downloads a blob URL inside the page with XMLHttpRequest
 * and passes its bytes to the page's MXAndroid object, in order: XMNT_REQUEST_FNAME with the name,
 * XMNT_REQWRITE with the name it returns, XMNT_REQWRITE_B with the bytes, then
 * XMNT_REQWRITE_CLOSE. Only a 200 response is written, and XORS is called with status strings
 * along the way.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class EvaluateJsCallback implements ValueCallback<String> {
    private BrowserHolder holder;
    private String url;

    EvaluateJsCallback(BrowserHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(String fileName) {
        String evaluateJs;
        StringBuilder sb = new StringBuilder("var xhr = new XMLHttpRequest();");
        sb.append("xhr.open('GET','").append(escapeJs(url)).append("', true);");
        sb.append("xhr.responseType = 'blob';");
        sb.append("xhr.onload = function(e) {    if (this.status == 200) {        var blobPdf = this.response;");
        sb.append("        var reader = new FileReader();        reader.readAsArrayBuffer(blobPdf);");
        sb.append("        reader.onloadend = function() {              MXAndroid.XORS('FILE STARTED');              MXAndroid.XORS('FILE data STARTED');            var fname = MXAndroid.XMNT_REQUEST_FNAME('");
        // Both the URL and the name are escaped before being placed inside single-quoted script
        // strings, so their text cannot end the string literal.
        sb.append(escapeJs(fileName)).append("');              MXAndroid.XORS('FILE'+fname+'STARTED');");
        sb.append("            MXAndroid.XMNT_REQWRITE(fname);             MXAndroid.XORS('FILE REQWRITE STARTED');");
        sb.append("          var byteArray = new Uint8Array(reader.result);");
        sb.append("          var arr = new Uint8Array(byteArray.length);");
        sb.append("          for(var i = 0; i < byteArray.length; i++) arr[i] = byteArray[i];");
        sb.append("            MXAndroid.XMNT_REQWRITE_B(arr);             var fname = MXAndroid.XMNT_REQWRITE_CLOSE();        }    }};");
        sb.append("xhr.send();");
        evaluateJs = sb.toString();
        holder.browser.evaluateJavascript(evaluateJs, new EmptyValueCallback(this));
    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == '\u2028' || c == '\u2029') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
