/*
 * Drives the app from a text file of calls, the way Unity would, and prints each call's result
 * along with the UnitySendMessage lines that followed it. The run first starts MainActivity. Then,
 * for each line, it finds a public static method by class, name and argument count. It converts
 * the text arguments to the parameter types, invokes the method and runs the main looper.
 * printMessages and the shown counter track how many UnityPlayer log items have been printed, so
 * each message appears once, including when the shutdown hook prints the rest.
 */
package com.dortetix.miaoyuelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

/**
 * Plays Unity's part: starts MainActivity, then calls the public static methods named in the
 * calls file (-Dcalls, one `full.class.Name|Method|arg|arg...` a line, # for comments) and
 * prints each call's return value and every UnitySendMessage, in order.
 * Run: mvn -B -q test -Dtest=UnityHostExample -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /** Written straight to the process's stderr, which still reaches the console after Exit. */
    private static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
    /**
     * Number of UnityPlayer log items already printed; it is read and updated only inside the
     * synchronized printMessages, which the shutdown hook's thread also calls.
     */
    private static int shown;

    @Test
    public void run() throws Exception {
        // Exit ends the process, as on a device: show what was sent before it.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> printMessages()));
        // Start-up messages are printed before the first call so they are not shown as that call's
        // output.
        Robolectric.buildActivity(MainActivity.class).setup();
        printMessages();
        // Without -Dcalls, the sample file under the test resources is used.
        String calls = System.getProperty("calls", "src/test/resources/sample-calls.txt");
        for (String line : Files.readAllLines(new File(calls).toPath())) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                // The -1 limit keeps trailing empty fields, so a final empty-string argument still
                // counts towards the argument count.
                Object result = call(line.split("\\|", -1));
                out.println("  returned: " + result);
            } catch (InvocationTargetException e) {
                out.println("  threw: " + e.getCause());
            } catch (Exception e) {
                out.println("  bad line: " + e);
            }
            printMessages();
        }
    }

    private static Object call(String[] parts) throws Exception {
        // Example: a.B|Pay|p1|6 splits into four parts, giving two arguments.
        int argCount = parts.length - 2;
        // getMethods lists public methods, inherited ones included; the first match on name and
        // arity wins, so overloads with the same count can't be told apart.
        for (Method method : Class.forName(parts[0]).getMethods()) {
            if (method.getName().equals(parts[1]) && method.getParameterCount() == argCount) {
                Object[] args = new Object[argCount];
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < argCount; i++) {
                    args[i] = convert(parts[i + 2], types[i]);
                }
                // The null target suits static methods only; for an instance method, invoke throws
                // NullPointerException, which is reported as a bad line.
                Object result = method.invoke(null, args);
                // Runs whatever the call posted to the main thread, so the messages it causes are
                // printed under this line.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new NoSuchMethodException(parts[0] + "." + parts[1] + " with " + argCount + " arguments");
    }

    private static Object convert(String arg, Class<?> type) {
        // Only int, long, float and boolean are parsed, and every other parameter gets the raw
        // text; parseBoolean gives true only for "true", ignoring case.
        if (type == int.class) return Integer.parseInt(arg);
        if (type == long.class) return Long.parseLong(arg);
        if (type == float.class) return Float.parseFloat(arg);
        if (type == boolean.class) return Boolean.parseBoolean(arg);
        return arg;
    }

    private static synchronized void printMessages() {
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("UnityPlayer");
        // Example: with shown at 3 and five items logged, items 3 and 4 are printed and shown
        // becomes 5.
        for (ShadowLog.LogItem item : sent.subList(shown, sent.size())) {
            out.println("  UnitySendMessage " + item.msg);
        }
        shown = sent.size();
    }
}
