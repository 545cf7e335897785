// Stand-in for the MIDP media Manager: creates silent players that only walk the
// player states and log what they would play (not the real media Manager).
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Manager {

    private Manager() {
    }

    /**
     * Any content type gets a player here. The real Manager throws MediaException for a type it
     * cannot play.
     */
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (stream == null) {
            throw new IllegalArgumentException("stream is null");
        }
        // Read the whole stream now, like a real player would; only the size is kept.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = stream.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new SilentPlayer(type, out.size());
    }

    private static final class SilentPlayer implements Player {
        private final String type;
        private final int size;
        private final Vector<PlayerListener> listeners = new Vector<PlayerListener>();
        private int state = UNREALIZED;
        private int loopCount = 1;

        SilentPlayer(String type, int size) {
            this.type = type;
            this.size = size;
        }

        private void checkOpen() {
            if (state == CLOSED) {
                throw new IllegalStateException("player is closed");
            }
        }

        // Listeners are called on the caller's thread.
        private void notifyListeners(String event, Object data) {
            PlayerListener[] copy = new PlayerListener[listeners.size()];
            listeners.copyInto(copy);
            for (int i = 0; i < copy.length; i++) {
                copy[i].playerUpdate(this, event, data);
            }
        }

        public synchronized void realize() throws MediaException {
            checkOpen();
            if (state == UNREALIZED) {
                state = REALIZED;
            }
        }

        public synchronized void prefetch() throws MediaException {
            realize();
            if (state == REALIZED) {
                state = PREFETCHED;
            }
        }

        public synchronized void start() throws MediaException {
            prefetch();
            if (state == STARTED) {
                return;
            }
            // The player stays STARTED until stop, deallocate or close. A real player goes back to
            // PREFETCHED and sends END_OF_MEDIA when its loops end.
            state = STARTED;
            System.out.println("[audio stand-in] playing " + type + ", " + size + " bytes, loop " + loopCount);
            notifyListeners(PlayerListener.STARTED, Long.valueOf(0L));
        }

        public synchronized void stop() throws MediaException {
            checkOpen();
            if (state == STARTED) {
                state = PREFETCHED;
                notifyListeners(PlayerListener.STOPPED, Long.valueOf(0L));
            }
        }

        public synchronized void deallocate() {
            checkOpen();
            if (state == STARTED) {
                state = PREFETCHED;
                notifyListeners(PlayerListener.STOPPED, Long.valueOf(0L));
            }
            if (state == PREFETCHED) {
                state = REALIZED;
            }
        }

        public synchronized void close() {
            if (state == CLOSED) {
                return;
            }
            state = CLOSED;
            notifyListeners(PlayerListener.CLOSED, null);
            listeners.removeAllElements();
        }

        /**
         * The requested time is ignored and 0 is returned, where a real player seeks and returns
         * the time it reached.
         */
        public synchronized long setMediaTime(long now) throws MediaException {
            checkOpen();
            return 0;
        }

        public synchronized long getMediaTime() {
            checkOpen();
            return 0;
        }

        public synchronized int getState() {
            return state;
        }

        public synchronized long getDuration() {
            checkOpen();
            return TIME_UNKNOWN;
        }

        public synchronized String getContentType() {
            checkOpen();
            return type;
        }

        public synchronized void setLoopCount(int count) {
            checkOpen();
            if (state == STARTED) {
                throw new IllegalStateException("player is started");
            }
            if (count == 0) {
                throw new IllegalArgumentException("loop count 0");
            }
            loopCount = count;
        }

        public synchronized void addPlayerListener(PlayerListener listener) {
            checkOpen();
            if (listener != null && !listeners.contains(listener)) {
                listeners.addElement(listener);
            }
        }

        public synchronized void removePlayerListener(PlayerListener listener) {
            checkOpen();
            listeners.removeElement(listener);
        }

        /**
         * No controls are offered, so a lookup such as VolumeControl finds nothing in this stub.
         */
        public synchronized Control[] getControls() {
            checkOpen();
            return new Control[0];
        }

        public synchronized Control getControl(String controlType) {
            checkOpen();
            return null;
        }
    }
}
