/*
 * Catches uncaught exceptions on any thread and sends each one's stack trace, with its causes, to
 * a Unity object method, then passes it on to the handler that was installed before. Init records
 * the target and the earlier handler; Destroy puts the earlier handler back.
 */
package xing.dortetix.com.uploadlog;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.PrintWriter;
import java.io.StringWriter;

public class UploadLogMng implements Thread.UncaughtExceptionHandler {
    private static  Thread.UncaughtExceptionHandler _defaultHandler = null;//前一个异常的处理器
    private static String _goName = null;
    private static String _methodName = null;

    public static void Init(String goName, String methodName)
    {
        _defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        _goName = goName;
        _methodName = methodName;
        Thread.setDefaultUncaughtExceptionHandler(new UploadLogMng());
    }

    public static void Destroy()
    {
        // If Init was never called, this sets the default handler to null.
        Thread.setDefaultUncaughtExceptionHandler(_defaultHandler);
        _defaultHandler = null;
    }

    public static String GetRootPath()
    {
        if(UnityPlayer.currentActivity != null) {
            // The log folder is under the app's external files directory; this only builds the
            // path and does not create the folder.
            String path = String.format("%s/gamelogs", UnityPlayer.currentActivity.getExternalFilesDir("").getAbsolutePath());
            Log.i("UploadLogMng", "GetRootPath - " + path);
            return path;
        }
        return null;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        StringWriter buf = new StringWriter();
        PrintWriter writer = new PrintWriter(buf);
        ex.printStackTrace(writer);
        Throwable cause = ex.getCause();
        // Walks the cause chain, writing each cause's trace into the same buffer.
        while (cause != null) {
            cause.printStackTrace(writer);
            cause = cause.getCause();
        }
        // Closing flushes the writer, so the buffer holds the whole text before it is sent.
        writer.close();

        UnityPlayer.UnitySendMessage(_goName, _methodName, buf.toString());

        // The earlier handler runs after the trace is sent, as it may end the process.
        if (_defaultHandler != null) {
            _defaultHandler.uncaughtException(t, ex);
        }
    }
}
