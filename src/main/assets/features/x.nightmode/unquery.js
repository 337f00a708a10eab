// Night mode off: the style query.js added is removed.
(function () {
    var style = document.getElementById('xnightmode');
    if (style) style.parentNode.removeChild(style);
})();
