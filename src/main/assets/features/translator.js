// Translation: on the translator's page the translated page's frame fills the whole view.
(function () {
    var frame = document.querySelector('iframe');
    if (!frame) return;
    document.body.style.margin = '0';
    frame.style.cssText = 'position:fixed;top:0;left:0;width:100%;height:100%;border:0;z-index:2147483647;background:white';
})();
