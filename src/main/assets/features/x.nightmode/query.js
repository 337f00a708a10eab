// Night mode: the page's colours are inverted, and pictures and videos turned back.
(function () {
    if (document.getElementById('xnightmode')) return;
    var style = document.createElement('style');
    style.id = 'xnightmode';
    style.textContent = 'html{filter:invert(1) hue-rotate(180deg);background:white}'
        + 'img,video,picture,canvas,iframe,svg image{filter:invert(1) hue-rotate(180deg)}';
    document.documentElement.appendChild(style);
})();
