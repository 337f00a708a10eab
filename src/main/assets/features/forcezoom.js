// Force zoom: the page's viewport may no longer forbid or limit pinch zoom.
(function () {
    var meta = document.querySelector('meta[name=viewport]');
    if (!meta) {
        meta = document.createElement('meta');
        meta.name = 'viewport';
        document.head.appendChild(meta);
    }
    meta.content = 'width=device-width,initial-scale=1,minimum-scale=0.25,maximum-scale=10,user-scalable=yes';
})();
