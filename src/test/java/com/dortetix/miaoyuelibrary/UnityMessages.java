/*
 * Shared test helpers that first run the main looper and then return Robolectric's captured log
 * messages for one tag; sent returns the UnityPlayer messages, which are what the app sends to
 * Unity.
 */
package com.dortetix.miaoyuelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads back what the app logged: UnitySendMessage calls (tag UnityPlayer) and SDK logs. */
final class UnityMessages {
    private UnityMessages() {
    }

    /** Runs what was posted to the main thread, then returns the messages logged under the tag. */
    static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> sent() {
        return logs("UnityPlayer");
    }
}
