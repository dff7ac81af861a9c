package tech.melvonex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.json.JSONObject;

import tech.melvonex.suite.SuiteServer;

/**
 * The suite as the tests and start commands see it: its stand-in server (one per JVM), the
 * enrolment that points the apps at it, and the directory's keys.
 */
public final class Suite {
    private Suite() {
    }

    /**
     * Starts the stand-in server unless it runs and returns its domain, "suite.test:&lt;port&gt;". The
     * server lives in the system class loader's copy of SuiteServer, shared by every Robolectric
     * sandbox of this JVM.
     */
    public static String start() {
        return (String) server("start");
    }

    /** Adds an armored public key to the directory the server lists at https://boite.&lt;domain&gt;/annuaire. */
    public static void publish(String armoredKey) {
        server("publish", armoredKey);
    }

    /**
     * Enrols the app: the store keeps an enrolment reply naming the server (prefs "inscription", key
     * "reponse"), and its package is signed so the apps' signature checks pass. Returns the reply.
     */
    public static String enrol(Context context) throws Exception {
        String reply = new JSONObject()
                .put("ok", true)
                .put("personne", new JSONObject().put("code", "A7-0001").put("nom", "Jean Dupont"))
                .put("codex", new JSONObject().put("domaine", "codex." + start()).put("mot_de_passe", "secret-de-test"))
                .toString();
        context.getSharedPreferences("inscription", 0).edit().putString("reponse", reply).commit();
        sign(context);
        return reply;
    }

    /**
     * Gives the app's package a signing certificate, as the device's installed package has;
     * Robolectric's package has none, and checkSignatures then never answers SIGNATURE_MATCH.
     */
    public static void sign(Context context) throws Exception {
        byte[] certificate = SuiteServer.certificate(SuiteServer.keys(), context.getPackageName()).getEncoded();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};
    }

    private static Object server(String method, String... args) {
        try {
            Class<?> server = Class.forName(SuiteServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            return server.getMethod(method, types).invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("serveur de la suite", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
