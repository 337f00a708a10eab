// Reader template: ReaderModeListener fills in #FONTSIZE, #BACKGROUND and #FOREGROUND and runs it
// after the reader core (corex.js); without the core it does nothing.
(function () {
    if (typeof xcxRead != 'function') return '';
    // The light theme's colour comes without its '#'.
    var fg = '#FOREGROUND';
    if (fg.charAt(0) != '#') fg = '#' + fg;
    return xcxRead('body{margin:0;padding:16px;background:#BACKGROUND;color:' + fg + ';font-family:serif;line-height:1.6}'
        + '#rmainc{font-size:#FONTSIZEpx}#ntitle{font-size:calc(#FONTSIZEpx + 4px)}'
        + 'img,video,figure{max-width:100%;height:auto}a{color:inherit}');
})();
