package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

/**
 * Draws an animated "Processing..." indicator and shows simple forms and alerts.
 */
public class LoadingScreen {
    /**
     * Indexes frames, so it must stay between 0 and 3. It is advanced by nextFrame and reset by
     * resetFrame.
     */
    private int frameIndex;
    private boolean running;

    // The sequence of images.
    private Image[] frames;

    // X coordinate.
    private int frameX;

    // Y coordinate.
    private int frameY;

    // The animation thread.
    private Thread animThread;

    // Text X coordinate.
    private int textX;

    // Text Y coordinate.
    private int textY;


    private AdSource owner;

    public LoadingScreen(AdSource canvas) {
        owner = canvas;
        frameIndex = 0;
        running = true;

        // Loads four frames, progressbar/pro1.png to pro4.png. frames[0] must load, because its
        // size fixes the layout.
        frames = new Image[4];
        // A value of -1 means the layout has not been computed yet. paint computes it on its first
        // call, once a font is available.
        textX = -1;
        textY = -1;
        for (int i = 0; i < 4; ++i) {
            frames[i] = GameUtil.loadImage("progressbar/pro" + (i + 1) +
                                             ".png");
        }
        frameX = (GameUtil.getScreenWidth() - frames[0].getWidth()) / 2;
        frameY = (GameUtil.getScreenHeight() - frames[0].getHeight()) / 2;
    }

    /**
     * Starts the animation thread.
     */
    public final void startAnimation() {
        running = true;

        // Create a new animation thread.
        animThread = new Thread(new ProgressTask(this));

        animThread.start();
    }

    /**
     * Returns whether the animation is running.
     *
     * @return TRUE
     * <br> returns TRUE if the animation is running.
     * @return FALSE
     * <br> returns FALSE if the animation is not running.
     */
    public final boolean isRunning() {
        return running;
    }

    /**
     * Stops the animation and releases the frames.
     */
    public final void stopAnimation() {
        running = false;
        GameUtil.sleep(210);
        // The frames are loaded only in the constructor, so after this point calling
        // startAnimation alone does not bring them back.
        for (int i = 0; i < 4; ++i) { // Release space for new objects
            frames[i] = null;
        }
        System.gc();
        owner.repaint();
    }

    public final void releaseFrames() {
        for (int i = 0; i < 4; ++i) { // Release space for new objects
            frames[i] = null;
        }
        System.gc();
    }

    /**
     * Loads the loading symbol to the canvas
     *
     *
     * @param g value for the grapics.
     */
    public final void paint(Graphics g) {

        if (running) {

            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                   Font.SIZE_SMALL));
            if (textX == -1) {

                frameX = (GameUtil.getScreenWidth() -
                          frames[0].getWidth()) / 2;
                // Centres the image, a 1% gap and the text line as one block. Example: screen
                // height 320, image height 40 and font height 15 give a gap of 3, frameY (320 -
                // 58) / 2 = 131, and textY 131 + 40 + 3 = 174.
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

            g.drawImage(frames[frameIndex], frameX, frameY,
                        0);
            g.setColor(255, 255, 255);
            g.drawString("Processing...", textX, textY,
                         0);
        }
    }

    static boolean checkRunning(LoadingScreen screen) {
        return screen.running;
    }

    static int nextFrame(LoadingScreen screen) {
        // Post-increment: returns the index from before the step.
        return screen.frameIndex++;
    }

    static int getFrameIndex(LoadingScreen screen) {
        return screen.frameIndex;
    }

    static int resetFrame(LoadingScreen screen, int index) {
        screen.frameIndex = 0;
        return 0;
    }

    static AdSource getOwner(LoadingScreen screen) {
        return screen.owner;
    }

    public LoadingScreen() {
    }

    /**
     * The form's Back command shows back again.
     */
    public static void showForm(String title, final String message, Canvas back) {
     Form frm = new Form(title);
   GameUtil.getDisplay().setCurrent(frm);
   StringItem  str1 = new StringItem("", message);
   Command cmd = new Command("Back", Command.BACK, 1);
   frm.append(str1);
   frm.addCommand(cmd);
   frm.setCommandListener(new ReturnToCanvasListener(back));

   GameUtil.getDisplay().setCurrent(frm);
 }
 public static void showAlert(String msg, final String cmdLabel,
       final String title, final GameWorld callback) {
     Alert alert = new Alert(title);
     alert.setString(msg);
 alert.addCommand(new Command(cmdLabel, Command.OK, 0));
 // FOREVER keeps the alert on screen until its command is chosen.
 alert.setTimeout(Alert.FOREVER);

 alert.setCommandListener(new LabelCommandListener(cmdLabel  , callback));
 GameUtil.getDisplay().setCurrent(alert);
 }
}
