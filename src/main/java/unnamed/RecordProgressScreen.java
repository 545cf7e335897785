package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * This class stores and reads strings in the Record Store and draws an animated progress indicator.
 *
 * <br>
 *
 *
 */
public class RecordProgressScreen {
    private int frameIndex;
    private boolean running;

    // The sequence of images.
    private Image[] frames;

    // X coordinate.
    int frameX;

    // Y coordinate.
    int frameY;

    // The animation thread.
    Thread animThread;

    // Text X coordinate.
    int textX;

    // Text Y coordinate.
    int textY;


    Canvas canvas;

    public RecordProgressScreen() {
    }

    /**
     * Gets the Record Id.
     *
     *
     * @param store value for the RecordStore.
     * @return id
     * <br> Return the record id.
     * @throws RecordStoreException
     * <br> If the records cannot be enumerated.
     *
     */
    private static int getFirstRecordId(RecordStore store) throws RecordStoreException {

        // No filter or comparator is given, so which record comes first is unspecified. destroy
        // releases the enumeration even if nextRecordId throws.
        RecordEnumeration enumeration = store.enumerateRecords(null, null,
                false);
        try {
            return enumeration.nextRecordId();
        } finally {
            enumeration.destroy();
        }
    }

    /**
     * Saves the text in the string into the RecordStore.
     *
     * @param fileName
     * Record Name
     * @param str
     * Text stored in the string to write in RecordStore.
     *
     */
    public static void saveString(String fileName, String str) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(fileName,
                    true);
            // Encoded with the platform default encoding, which loadString must match when it
            // decodes.
            byte[] bytes = str.getBytes();

            // The store is kept to one record: the first save adds it, and later saves overwrite
            // the record the enumeration returns first.
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(bytes, 0, bytes.length);
            } else {
                recordStore.setRecord(getFirstRecordId(recordStore), bytes, 0,
                                      bytes.length);
            }
            recordStore.closeRecordStore();
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the Text from the Record Store with the Record Name.
     *
     * @param fileName
     * Value for the Record Name
     * @param defaultString
     * Value for default string.
     * @return defaultString
     * <br> returns the value stored in the Record Store, or the default value
     */
    public static String loadString(String fileName, String defaultString) {
        try {
            RecordStore recordStore = null;
            // Passing false means a missing store throws RecordStoreNotFoundException. Like any
            // exception here, it results in defaultString being returned.
            recordStore = RecordStore.openRecordStore(fileName, false);
            if (recordStore != null) {
                byte[] buffer = new byte[1];
                int len = 0;
                // Record ids are read as 1 to n. Each record overwrites the buffer, so the last
                // one read is the one returned.
                int nextRecord = 1;
                int noOfRecords = recordStore.getNumRecords();

                for (; nextRecord <= noOfRecords; nextRecord++) {
                    int currentRecordSize = recordStore.getRecordSize(
                            nextRecord);
                    // The buffer only ever grows, starting from 1 byte.
                    if (currentRecordSize > buffer.length) {
                        buffer = new byte[currentRecordSize];
                    }
                    len = recordStore.getRecord(nextRecord, buffer, 0);
                }
                // If the store exists but holds no records, len stays 0, and a zero-length string
                // is returned instead of defaultString.
                defaultString = new String(buffer, 0, len);
                recordStore.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return defaultString;
    }

    public RecordProgressScreen(Canvas canvas) {
        frameIndex = 0;
        running = true;

        frames = new Image[4];
        // A value of -1 defers the layout until the first paint, when the font metrics are known.
        textX = -1;
        textY = -1;
        this.canvas = canvas;
        for (int i = 0; i < 4; ++i) {
            frames[i] = GameUtil.loadImage("progressbar/pro" + (i + 1) +
                                             ".png");
        }
        frameX = (GameUtil.getScreenWidth() - frames[0].getWidth()) / 2;
        frameY = (GameUtil.getScreenHeight() - frames[0].getHeight()) / 2;

    }

    /**
     *Starts the animation.
     */
    public void startAnimation() {
        running = true;

        // Create a new animation thread.
        animThread = new Thread(new ProgressTask2(this));
        animThread.start();
    }

    /**
     * Stops the animation.
     */
    public void stopAnimation() {
        running = false;
        // Waits 210 ms after clearing running before asking the canvas to repaint.
        GameUtil.sleep(210);
        canvas.repaint();
    }

    /**
     * Draws the progress on the canvas.
     */
    public void paint(Graphics g) {
        // Fills the whole screen first, so after the animation stops a repaint leaves only the
        // background.
        g.setColor(0x030303);
        g.fillRect(0, 0, GameUtil.getScreenWidth(),
                   GameUtil.getScreenHeight());
        if (running) {

            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                   Font.SIZE_SMALL));
            if (textX == -1) {

                frameX = (GameUtil.getScreenWidth() -
                          frames[0].getWidth()) / 2;
                frameY = (GameUtil.getScreenHeight() -
                          (frames[0].getHeight() +
                           g.getFont().getHeight() +
                           GameUtil.getScreenHeight() / 100)) /
                        2;
                textX = (GameUtil.getScreenWidth() -
                         g.getFont().stringWidth("Processing...")) / 2;
                textY = frameY + frames[0].getHeight() +
                        GameUtil.getScreenHeight() / 100;
            }

            // frameIndex must be between 0 and 3 here. The animation task keeps it in range
            // through nextFrame and resetFrame.
            g.drawImage(frames[frameIndex], frameX, frameY,
                        0);
            g.setColor(255, 255, 255);
            g.drawString("Processing...", textX, textY,
                         0);
        }
    }

    static boolean checkRunning(RecordProgressScreen screen) {
        return screen.running;
    }

    static int nextFrame(RecordProgressScreen screen) {
        // Post-increment: returns the index from before the step.
        return screen.frameIndex++;
    }

    static int getFrameIndex(RecordProgressScreen screen) {
        return screen.frameIndex;
    }

    static int resetFrame(RecordProgressScreen screen, int index) {
        screen.frameIndex = 0;
        return 0;
    }
}
