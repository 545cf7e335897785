package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

/**
 * This class controls the ad services.
 * Starts the threads for ad server interaction.
 *<br>
 *
 */
public final class AdLoader {

    /**
     * Set only in the constructor: true when the screen width is exactly 240, 320 or 360. This
     * picks the width-fitting branch in loadAdImage; any other width falls back to height-based
     * scaling.
     */
    private boolean fitToWidth;
    /**
     * Set to true just before the fetch thread starts. Every failure path, and the end of
     * loadAdImage, set it back to false and close AdSource's connection if one is open.
     */
    public static boolean loading = false;

    /**
     * Decides the banner scaling mode from the screen width and starts fetching the ads.
     *
     *
     */
    public AdLoader() {
        if (GameUtil.getScreenWidth() == 240 || GameUtil.getScreenWidth() ==
                360 || GameUtil.getScreenWidth() == 320) {
            fitToWidth = true;
        } else {
            fitToWidth = false;
        }
        //This test is used for deciding the screenSize for banner.
        System.out.
                println("ADS fetching started ---------------------------------");
        // Set before the thread starts, so loading already reads true while the fetch is still
        // pending.
        AdLoader.loading = true;
        new Thread(new FetchTask(this)).start();
    }

    /**
     * Downloads the ad response from the url and parses it into the ad settings.
     *
     * @param url
     * <br> value for the url.
     */
    public final void parseAdResponse(String url) {
        String data;

        try {
            if ((data = downloadText(url)) != null) {
                // The extra "<br/>" ensures the last field also ends at a separator. Each field is
                // then the text between two recorded indices. For example, "H<br/>F" becomes
                // "H<br/>F<br/>", with separators at 1 and 7, giving header "H" and footer "F".
                data += "<br/>";
                System.out.println("data is " + data);

                try {
                    int counter = 0;
                    // Stopping 4 short of the end keeps charAt(i + 4) in range while matching the
                    // 5-character separator.
                    int len = data.length() - 4;
                    // Only 10 separator positions fit here. An 11th throws
                    // ArrayIndexOutOfBoundsException, which is handled below.
                    int separators[] = new int[10];
                    System.out.println("here 1 " + data);
                    //The server response is analyzed here
                    for (int i = 0; i < len; i++) {
                        if (data.charAt(i) == '<' && data.charAt(i + 1) ==
                                'b' && data.charAt(i + 2) == 'r' && data.charAt(i +
                                3) == '/' && data.charAt(i + 4) == '>') {
                            // separators[k] is the start index of the k-th separator, so field k
                            // runs from separators[k-1] + 5 up to separators[k].
                            separators[counter++] = i;
                            System.out.println("Index " + i);
                        }
                    }
                    System.out.println("counter 2 " + counter);

                    //If the server response has more than three <br/> separators then the full state is processed
                    if (counter > 3) {
                        // The interval field needs separators[4]. Entries that were never filled
                        // are 0, which makes the substring throw StringIndexOutOfBoundsException,
                        // and the catch below handles that.
                        System.out.println("Required server state" + len);
                        AdSource.adHeaderText = data.substring(0, separators[0]);
                        AdSource.adFooterText = data.substring(separators[0] + 5, separators[1]);

                        String imageUrl = data.substring(separators[1] + 5, separators[2]);
                        String status = data.substring(separators[2] + 5, separators[3]);
                        String interval = data.substring(separators[3] + 5, separators[4]);
                        // status must be at least 8 characters long, otherwise substring throws
                        // StringIndexOutOfBoundsException.
                        String statusDigits = status.substring(0, 8);

                        AdConfig.adImageUrl = imageUrl;
                        if (AdConfig.isEnabled(status)) {
                            AdConfig.adStatus = 0;
                        } else {
                            AdConfig.adStatus = 1;
                        }

                        // A non-numeric interval throws NumberFormatException. That is an
                        // IllegalArgumentException, so it is handled by the catch below.
                        AdConfig.adInterval = Integer.parseInt(interval);

                        // Subtracting 48 turns an ASCII digit into its value, so '3' becomes 3.
                        // Characters 0, 1, 2 and 7 of status give the type, level, mode and flag.
                        AdConfig.adType = statusDigits.charAt(0) - 48;
                        AdConfig.adLevel = statusDigits.charAt(1) - 48;
                        AdConfig.adMode = statusDigits.charAt(2) - 48;

                        AdConfig.adFlag = statusDigits.charAt(7) - 48;

                        // A type of 0 is stored as -1, and in that case a flag of 1 also runs
                        // AdActions.start().
                        if (AdConfig.adType == 0) {
                            AdConfig.adType = -1;
                            if (AdConfig.adFlag == 1) {
                                AdActions.start();
                            }
                        }
                    } else //Otherwise only the header and footer texts are parsed here
                    {
                        // Needs at least two separators. If there are fewer, separators[1] is 0 and
                        // the substring throws, which is handled below.
                        AdSource.adHeaderText = data.substring(0, separators[0]);
                        AdSource.adFooterText = data.substring(separators[0] + 5, separators[1]);
                    }
                } catch (NullPointerException e) {
                    AdLoader.loading = false;
                    if (AdSource.connection != null) {
                        AdSource.close();
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    AdLoader.loading = false;
                    if (AdSource.connection != null) {
                        AdSource.close();
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    AdLoader.loading = false;
                    if (AdSource.connection != null) {
                        AdSource.close();
                    }
                } catch (IllegalArgumentException e) {
                    AdLoader.loading = false;
                    if (AdSource.connection != null) {
                        AdSource.close();
                    }
                } catch (Exception e) {
                }
                // Playback starts whenever some response text was downloaded, even if parsing
                // failed.
                new Thread(new AdPlaybackTask(this)).start();
            }
        } catch (IOException ex) {
            // Reached when downloadText throws, for example from Connector.open.
            AdLoader.loading = false;
            if (AdSource.connection != null) {
                AdSource.close();
            }
        }
    }

    /**
     * Downloads and returns the server response.
     *
     * @param url
     * <br> Value for url.
     * @return value
     * <br> Returns the server response.
     * @throws IOException
     * <br> If the connection fails.
     *
     */
    private String downloadText(String url) throws IOException {
		  System.out.println(url);
        boolean failed = false;
        HttpConnection http = null;
        DataInputStream dis = null;
        try {
            //Opens an connection with the server and reads the text in it into
            // an byte array.
            http = (javax.microedition.io.HttpConnection)
                    javax.microedition.io.Connector.open(url);
            if (http != null) {
                if (http.getResponseCode()
                        == HttpConnection.HTTP_OK) {
                    // The response must declare its content length. An unknown length (-1) is
                    // routed through NegativeArraySizeException and handled as a failed
                    // connection.
                    int len = (int) http.getLength();
                    if (len < 0) {
                        throw new NegativeArraySizeException();
                    }
                    dis = new DataInputStream(http.openInputStream());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte chunk[] = new byte[1024];
                    int remaining = len;
                    // Reads exactly len bytes in chunks of up to 1024. If the stream ends early,
                    // EOFException is thrown; it is an IOException, so the IOException catch below
                    // handles it.
                    while (remaining > 0) {
                        int n = dis.read(chunk, 0,
                                Math.min(chunk.length, remaining));
                        if (n < 0) {
                            throw new EOFException();
                        }
                        out.write(chunk, 0, n);
                        remaining -= n;
                    }
                    // The bytes are decoded with the platform default encoding.
                    return new String(out.toByteArray());
                }
            }
        } catch (SecurityException securityexception) {
            AdLoader.loading = false;
            if (AdSource.connection != null) {
                AdSource.close();
            }
        } catch (ConnectionNotFoundException connectionnotfoundexception) {
            System.out.println("Connection not found" +
                    connectionnotfoundexception);
            failed = true;
        } catch (NegativeArraySizeException negativearraysizeexception) {
            failed = true;
        } catch (NullPointerException nullpointerexception) {
            failed = true;
        } catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) {
            failed = true;
        } catch (IOException ioexception) {
            AdLoader.loading = false;
            if (AdSource.connection != null) {
                AdSource.close();
            }
        } catch (IllegalArgumentException e) {
            System.out.println("Connection not found" +
                    e);
            failed = true;
        } finally {
            // Response codes 404, 408 and 500 mark the connection as failed, so loading is cleared
            // further down.
            if (http != null && http.getResponseCode() == HttpConnection.HTTP_INTERNAL_ERROR) {
                failed = true;
            }
            System.out.println("Here received");

            if (http == null) {
                System.out.println("http is null");
            } else {
                System.out.println("http  is not null" +
                        http.getResponseCode());
            }

            // No connection was opened: a failure, like the codes below.
            if (http == null) {
                failed = true;
            } else if (http.getResponseCode() == HttpConnection.HTTP_OK) {
                System.out.println("Connection is  OK");
            } else if (http.getResponseCode() == HttpConnection.HTTP_NOT_FOUND ||
                    http.getResponseCode() == HttpConnection.HTTP_CLIENT_TIMEOUT) {
                failed = true;
            } else if (http.getResponseCode() == HttpConnection.HTTP_INTERNAL_ERROR) {
                failed = true;
            }

            if (http != null) {
                http.close();
            }
            if (dis != null) {
                dis.close();
            }
            // failed collects the failure cases whose catch blocks did not already clear loading.
            if(failed) {
                AdLoader.loading = false;
                if (AdSource.connection != null) {
                    AdSource.close();
                }
            }
        }
        // Null is returned for any non-200 response and for every failure that was caught.
        return null;
    }

    /**
     * This method loads the image from the specified url.
     *
     * @param url value for the url
     * @return value
     * <br> Returns the image.
     *
     */
    public final Image loadAdImage(String url) {
        Image img = null;
        try {
            // A null image or an IOException clears loading and closes the connection. In both
            // cases no scaling happens because img is null.
            if ((img = AdSource.fetchImage(url)) == null) {
                AdLoader.loading = false;
                if (AdSource.connection != null) {
                    AdSource.close();
                }
            }
        } catch (IOException ioexception) {
            AdLoader.loading = false;
            if (AdSource.connection != null) {
                AdSource.close();
            }
        }
        //Scales the image to fit the screen width or the screen height.
        if (fitToWidth && img != null) {
            // Example: a 200x50 image on a 240-wide screen gives diff 40 and percent 20, so the
            // new height is 50 + 10 = 60 and the image is scaled to 240x60. The height is capped
            // at the screen height.
            if (img.getWidth() < GameUtil.getScreenWidth()) {
                int diff = GameUtil.getScreenWidth() - img.getWidth();
                int percent = (diff * 100) / img.getWidth();
                int newHgt = img.getHeight() + (img.getHeight() * percent) /
                        100;
                if (newHgt > GameUtil.getScreenHeight()) {
                    newHgt = GameUtil.getScreenHeight();
                }
                img = ImageScaler.scale(img, GameUtil.getScreenWidth(),
                                        newHgt);
            } else {
                // Example: a 300x60 image on a 240-wide screen gives diff 60 and percent 20, so
                // the new height is 60 - 12 = 48.
                int diff = img.getWidth() - GameUtil.getScreenWidth();
                int percent = (diff * 100) / img.getWidth();
                int newHgt = img.getHeight() - (img.getHeight() * percent) /
                        100;
                img = ImageScaler.scale(img, GameUtil.getScreenWidth(),
                                        newHgt);
            }
        } else if (img != null && img.getHeight() >
                   ((GameUtil.getScreenHeight() * 25) / 100)) {

            // Without width fitting, only images taller than a quarter of the screen height are
            // rescaled. Example: screen height 320 and a 100x200 image give percent 37, so the new
            // width is 100 + 118 = 218.
            if (img.getHeight() < GameUtil.getScreenHeight()) {
                int diff = GameUtil.getScreenHeight() - img.getHeight();
                int percent = (diff * 100) / GameUtil.getScreenHeight();
                int newWdth = img.getWidth() + (GameUtil.getScreenHeight() *
                        percent) / 100;
                img = ImageScaler.scale(img, newWdth,
                                        GameUtil.getScreenHeight());
            } else {
                // An image at least as tall as the screen becomes a square whose side equals the
                // screen height.
                img = ImageScaler.scale(img, GameUtil.getScreenHeight(),
                                        GameUtil.getScreenHeight());

            }
        }
        // Loading is cleared once the image load finishes, whether or not an image was obtained.
        AdLoader.loading = false;
        if(AdSource.connection != null) {
            AdSource.close();
        }
        return img;
    }
/**
 * Clears loading and closes AdSource's connection.
 */
static void stopLoading(AdLoader adLoader) {
    AdLoader.loading = false;
    if(AdSource.connection != null) {
        AdSource.close();
    }
}
}
