/*
 * Robolectric tests, run with native graphics, that each build one app's entry activity through
 * AppDriver. Where the app loads in the background, the test waits until the screen settles. Each
 * test then saves and reports a picture of the screen and its texts through show.
 */
package tech.melvonex;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start commands of the README: each starts one app of the suite as its user does, saves a
 * picture of its screen under target/ and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static void show(String name, AppDriver app) throws Exception {
        // The path is relative to the working directory, so the PNG lands in that directory's
        // target folder.
        File picture = new File("target/" + name + ".png");
        app.picture(picture);
        System.out.println(name + ": " + picture.getPath());
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
    }

    @Test
    public void store() throws Exception {
        // Runs before the activity is built, so what it stores is already in place when the store
        // starts.
        tech.melvonex.store.StoreTest.enrol(org.robolectric.RuntimeEnvironment.getApplication());
        AppDriver app = new AppDriver(tech.melvonex.store.app.MainActivity.class, null);
        // Polls until no text contains "Chargement". If that does not happen within await's 300
        // rounds of 20 ms, it fails and lists the texts on screen.
        app.await(() -> !app.shows("Chargement"));
        show("store", app);
    }

    @Test
    public void kryptos() throws Exception {
        // There is no wait here, so the picture is taken as soon as the constructor's idle
        // returns.
        show("kryptos", new AppDriver(tech.melvonex.kryptos.app.MainActivity.class, null));
    }

    @Test
    public void browser() throws Exception {
        AppDriver app = new AppDriver(tech.melvonex.browser.app.Accueil.class, null);
        // The entry activity is cast to BrowserState, and the test waits until isExpanded reports
        // true.
        app.await(() -> ((unnamed.BrowserState) app.activity).isExpanded());
        show("browser", app);
    }

    @Test
    public void arca() throws Exception {
        tech.melvonex.arca.ArcaTest.enrol(org.robolectric.RuntimeEnvironment.getApplication());
        AppDriver app = new AppDriver(tech.melvonex.arca.app.MainActivity.class, null);
        // Both conditions must hold at once: "Opérations" is shown and no "Chargement" text
        // remains.
        app.await(() -> app.shows("Opérations") && !app.shows("Chargement"));
        show("arca", app);
    }
}
