// Reader core. xcxRead(css) turns the page into a reader view: the element holding the most
// paragraph text becomes #rmainc under the title #ntitle, styled by css. It returns the page's
// language for read-aloud ("default" when the page names none).
function xcxRead(css) {
    var lang = document.documentElement.lang || 'default';
    try {
        var best = document.body, most = 0, ps = document.getElementsByTagName('p');
        for (var i = 0; i < ps.length; i++) {
            var box = ps[i].parentNode, n = 0;
            for (var c = box.firstElementChild; c; c = c.nextElementSibling) {
                if (c.tagName == 'P') n += c.textContent.length;
            }
            if (n > most) { most = n; best = box; }
        }
        var article = best.cloneNode(true);
        var junk = article.querySelectorAll('script,style,noscript,iframe,form,nav,aside,button,input');
        for (var j = 0; j < junk.length; j++) junk[j].parentNode.removeChild(junk[j]);
        var title = document.createElement('h1');
        title.id = 'ntitle';
        title.textContent = document.title;
        var main = document.createElement('div');
        main.id = 'rmainc';
        main.innerHTML = article.innerHTML;
        document.documentElement.innerHTML = '<head><meta name="viewport" content="width=device-width,initial-scale=1"></head><body></body>';
        var style = document.createElement('style');
        style.textContent = css;
        document.head.appendChild(style);
        document.body.appendChild(title);
        document.body.appendChild(main);
    } catch (e) {}
    return lang;
}

// The reader view's text, title first, for read-aloud.
function IOPVxVReader() {
    var title = document.getElementById('ntitle'), main = document.getElementById('rmainc');
    return main ? title.innerText + '\n' + main.innerText : document.body.innerText;
}
