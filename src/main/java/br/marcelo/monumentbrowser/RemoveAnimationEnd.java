/*
 * Runs when the tile's slide-out ends: removes the tile's folder from the favorite links adapter
 * and notifies it, so the tile stays visible until the animation finishes.
 */
package br.marcelo.monumentbrowser;

final class RemoveAnimationEnd implements Runnable {
    private RemoveShortcutAction action;

    @Override
    public void run() {
        ((MainActivity) action.tile.getContext()).getFavoriteLinks().adapter.items.remove(action.tile.folder);
        ((MainActivity) action.tile.getContext()).getFavoriteLinks().adapter.notifyDataSetChanged();
    }


    RemoveAnimationEnd(RemoveShortcutAction parentAction) {
        this.action = parentAction;
    }
}
