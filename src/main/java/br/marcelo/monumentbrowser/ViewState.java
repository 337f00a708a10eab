package br.marcelo.monumentbrowser;

public final class ViewState {
    private int position;
    private boolean visible;
    private boolean dismissed;
    private String title = "";
    private String subtitle = "";
    private long timestamp;

    public final void setPosition(int i) {
        this.position = i;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setVisible(boolean flag) {
        this.visible = flag;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * The flag argument is ignored; once called, the view stays dismissed.
     */
    public final void setDismissed(boolean flag) {
        this.dismissed = true;
    }

    public final boolean isDismissed() {
        return this.dismissed;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
