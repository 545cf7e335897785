/*
 * The constructor opens the connection, so a failed open throws to the caller before any thread
 * starts; it then starts the progress animation and a RunnableTask thread. update reads the whole
 * answer, closes the connection and stops the animation before giving the text to the callback.
 * The text is decoded with the platform's default encoding.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Progress screen of a server request. The answer is read on its own thread and handed to the
 * callback; a failed read hands "".
 */
public final class ScreenUpdater extends Canvas
{
    private HttpConnection connection;
    private ResultCallback callback;
    private RecordProgressScreen progress;

    public ScreenUpdater(String url, ResultCallback resultCallback) throws IOException
    {
        setFullScreenMode(true);
        callback = resultCallback;
        connection = (HttpConnection)Connector.open(url);
        progress = new RecordProgressScreen(this);
        progress.startAnimation();
        (new Thread(new RunnableTask(this))).start();
    }

    final void update()
    {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try
        {
            InputStream inputStream = connection.openInputStream();
            byte buffer[] = new byte[1024];
            int count;
            // Reads in 1 KB chunks until the end of the stream.
            while((count = inputStream.read(buffer)) != -1)
                answer.write(buffer, 0, count);
            inputStream.close();
        }
        catch(IOException e)
        {
            // Bytes read before a failure are dropped, so the callback gets an empty string.
            answer.reset();
        }
        try
        {
            // A failure to close is ignored.
            connection.close();
        }
        catch(IOException e) { }
        progress.stopAnimation();
        callback.onResult(new String(answer.toByteArray()));
    }

    protected final void paint(Graphics g)
    {
        progress.paint(g);
    }
}
