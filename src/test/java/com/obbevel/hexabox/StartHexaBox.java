package com.obbevel.hexabox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not part of the test suite): starts HexaBox from the launcher intent on a phone-sized
 * screen with the stand-in server running, lets the splash end and the first level load, and
 * writes the screen to target/screen.png. Run: mvn -q test -Dtest=StartHexaBox
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartHexaBox {

    @Test
    public void start() throws Exception {
        HttpServer server = StandInServer.start(0);
        String serverSetting = System.setProperty("obbevel.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            HexaBox hexaBox = Robolectric.buildActivity(HexaBox.class, launcher).setup().get();
            // The splash ends after 1500 ms; then the first level is built.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            assertNotNull(hexaBox.board);

            View screen = hexaBox.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop(0);
            if (serverSetting == null) System.clearProperty("obbevel.server");
            else System.setProperty("obbevel.server", serverSetting);
        }
    }
}
