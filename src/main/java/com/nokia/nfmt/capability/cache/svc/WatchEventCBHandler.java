/*
 * Callback contract for directory watch events, given the directory name and event kind.
 */
package com.nokia.nfmt.capability.cache.svc;

import java.nio.file.WatchEvent;

public interface WatchEventCBHandler{
    public void handleWatchEvent(String dirName, WatchEvent.Kind<?> kind,WatchEventCBHandler watchEventCBHandler);
}
