// Page zoom: HostActions puts the scale in place of #VALUE (1.5 for 150 percent, 1.0 to undo).
document.body.style.zoom = '#VALUE';
