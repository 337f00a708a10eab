/*
 * Holds JavaScript source strings for injection into web pages: two fixed scripts and two methods
 * that build scripts. Each script calls its own function at the end, so running the string once
 * has its full effect.
 */
package br.marcelo.monumentbrowser;

public final class ScriptSnippets {
    /**
     * On hosts containing '.google.', each element with data-amp-cur gets that value as its href,
     * loses data-amp, ping, data-ved and related attributes, has its context menu disabled, and on
     * click navigates straight to the stored URL with the event stopped. It runs at once and again
     * after one second, so elements added later are also handled.
     */
    public static String SCRIPT_BYPASS_AMP = "function xmnt_bypassAmp(){\t if(window.location.hostname.includes('.google.')) {        var xall = document.querySelectorAll('*[data-amp-cur]');          [].forEach.call(xall, function(element) {             element.href = 'javascript:void();';             var ref = element.getAttribute('data-amp-cur');             element.href = ref;             element.oncontextmenu = function (e) { return false;};             element.removeAttribute('data-amp-cur');             element.removeAttribute('data-amp');             element.removeAttribute('data-amp-vgi');             element.removeAttribute('data-amp-title');             element.removeAttribute('ping');             element.removeAttribute('data-ved');             element.addEventListener('click',function (e) {                 document.location = (ref);                  e.preventDefault();                 e.stopImmediatePropagation();                return false;             });         });     }}function xmnt_bypassAmpt(){         xmnt_bypassAmp();         setTimeout(xmnt_bypassAmp, 1000);} xmnt_bypassAmpt();";

    /**
     * Evaluates to the page's best icon URL as a string. It checks apple-touch-icon links first,
     * then icon links, keeping the largest width parsed from sizes, and returns at once on any
     * width above 190; sizes of 180x180 then 192x192 return the second. With no usable sizes it
     * takes the last link whose rel contains 'icon', or else ''. The trailing +'' turns an
     * undefined result into the text "undefined".
     */
    public static String SCRIPT_FIND_ICON = "(function () {  \n" +
            "    try { \n" +
            "    \n" +
            "     var aa = document.querySelectorAll('link[rel=\"apple-touch-icon\"]');\n" +

            "     var strs = ''; \n" +

            "     var higherRes = 0;\n" +
            "\n" +
            "     for(var i = 0;i<aa.length;++i){ \n" +
            "        try{\n" +
            "            \n" +
            "            var res = parseInt(aa[i].getAttribute('sizes').split(\"x\")[0])\n" +
            "            if(res > higherRes) {\n" +
            "                higherRes = res\n" +
            "                strs=aa[i].href; \n" +
            "                if(higherRes > 190) return strs;\n" +
            "            }\n" +
            "\n" +
            "        } catch(e){}\n" +
            "    }\n" +
            "\n" +

            "    var ax = document.querySelectorAll('link[rel~=\"icon\"]');\n" +

            "    \n" +
            "    for(var i = 0;i<ax.length;++i){ \n" +
            "        try{\n" +
            "            \n" +
            "            var res = parseInt(ax[i].getAttribute('sizes').split(\"x\")[0])\n" +
            "            if(res > higherRes) {\n" +
            "                higherRes = res\n" +
            "                strs=ax[i].href; \n" +
            "                if(higherRes > 190) return strs;\n" +
            "            }\n" +
            "\n" +
            "        } catch(e){}\n" +
            "    }\n" +
            "\n" +
            "    \n" +
            "    if(higherRes > 0) {\n" +
            "        return strs;\n" +
            "    }\n" +
            "\n" +
            "    var al = document.querySelectorAll('link');\n" +


            "\n" +
            "    for(var i = 0;i<al.length;++i){ \n" +
            "       try { \n" +
            "           if(al[i].rel.includes('icon')) { \n" +
            "                strs=al[i].href; \n" +
            "           }\n" +
            "       } catch(e){}  \n" +
            "    }\n" +
            "\n" +

            "    return strs; \n" +
            "    } catch(e) {}  \n" +

            "\n})()+'' ;";

    /**
     * The built script rewrites the viewport meta to allow zoom at initial scale 0 when
     * MXAndroid.XMNT_DESKTOP_FALLBACK() returns true, and ignores errors such as a missing meta
     * tag. It then calls MXAndroid.XMNT_DIRECTED_ELEMENTS() and passes any error to XORS, which
     * must exist in the page.
     */
    public static String getViewportScript() {
        return "function MXMNT_VP() { try {   if(MXAndroid.XMNT_DESKTOP_FALLBACK()){" +
                "          var viewport = document.querySelector('meta[name=\"viewport\"]');" +
                "          viewport.setAttribute('content','user-scalable=yes,initial-scale=0');   }} catch(x){" +
                "  } try { MXAndroid.XMNT_DIRECTED_ELEMENTS(); } catch(o){ XORS(o); } } MXMNT_VP();";
    }

    /**
     * The built script appends a style element that hides every match of the selector. The
     * selector is placed inside a single-quoted JS string, so it must contain no single quote,
     * backslash or line break for the script to parse as intended.
     */
    public static String getHideElementScript(final String selector) {
        return "function XmntNativeFls() {\n" +
                " var link = document.createElement('style');\n" +
                "   link.setAttribute('type', 'text/css');\n" +
                "   link.innerHTML = '" + selector + " { display: none !important; }';\n" +
                "   document.head.appendChild(link);\n" +
                "}\n" +
                "XmntNativeFls();";
    }

}
