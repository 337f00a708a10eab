/*
 * Writes a whole byte array to the owning WebBridge's output stream and then closes that stream.
 * If either step throws, the trace is printed and the bridge's requestName is cleared.
 */
package br.marcelo.monumentbrowser;

final class ByteWriterTask implements Runnable {

    private WebBridge owner;
    private byte[] data;

    final public void run() {
        try {
            this.owner.outputStream.write(this.data, 0, this.data.length);
            this.owner.outputStream.close();
        } catch (Exception localException) {
            localException.printStackTrace();
            this.owner.requestName = null;
        }
    }

    ByteWriterTask(WebBridge owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }
}
