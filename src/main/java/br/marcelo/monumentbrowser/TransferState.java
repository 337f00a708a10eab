package br.marcelo.monumentbrowser;

/**
 * Progress of one download part or segment: the bytes read so far, whether it is done and whether
 * it failed.
 */
public final class TransferState {
    private int position;
    private boolean done;
    private boolean failed;
    private String title = "";
    private String subtitle = "";
    /**
     * A long, so counts past Integer.MAX_VALUE (about 2 GiB) do not overflow.
     */
    private long bytesRead;

    public final void setPosition(int i) {
        this.position = i;
    }

    public final void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    /**
     * Unlike setFailed, done can be set back to false.
     */
    public final void setDone(boolean flag) {
        this.done = flag;
    }

    public final boolean isDone() {
        return this.done;
    }

    /**
     * The flag argument is ignored; once called, the transfer stays failed.
     */
    public final void setFailed(boolean flag) {
        this.failed = true;
    }

    public final boolean isFailed() {
        return this.failed;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getBytesRead() {
        return this.bytesRead;
    }
}
