/*
 * Handler whose behavior is fixed by a mode byte chosen at construction. Mode 0 runs a daily reset
 * of Wi-Fi and cell counters that reschedules itself. Mode 1 dispatches image-loading work:
 * cancelling, delivering finished batches and resuming cached requests. Mode 2 logs screen state,
 * and mode 3 re-posts an empty message every second. The reset path reads and writes the shared
 * config held in CrowdsourcingHolder and persists it through config.p.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkHandler extends Handler {
    public final byte mode;

    /**
     * With a callback, Android offers each message to the callback first and calls handleMessage
     * only when the callback returns false.
     */
    public WorkHandler(Looper looper, Handler.Callback callback, byte mode) {
        super(looper, callback);
        this.mode = mode;
    }

    public WorkHandler(Looper looper, byte mode) {
        super(looper);
        this.mode = mode;
        Looper.getMainLooper();
    }

    public WorkHandler(Looper looper, byte mode, boolean flag) {
        super(looper);
        this.mode = mode;
    }

    // Clears the daily Wi-Fi/cell counters once a day has passed and schedules the next check.
    public final void checkResetCounters() {
        com.huawei.location.crowdsourcing.a config = CrowdsourcingHolder.config;
        long currentTimeMillis = System.currentTimeMillis();
        // Because the difference is absolute, a clock moved back by more than a day also forces a
        // reset; config.i holds the last reset time in epoch milliseconds.
        if (Math.abs(currentTimeMillis - config.i) > 86400000L) {
            Logger3.info("Config", "checkReset reset");
            config.i = currentTimeMillis;
            config.p.putLong("RESET_TIMESTAMP", currentTimeMillis).apply();
            Logger3.info("Config", "reset Counters");
            config.g = 0;
            config.h = 0;
            config.p.putInt("WIFI_NUM", 0).putInt("CELL_NUM", config.h).apply();
        }
        // Delay until a day after the last reset plus 10 s of slack. A reset 3,600,000 ms ago
        // gives remaining 82,800,000 and a delay of 82,810,000 ms.
        long remaining = (config.i + 86400000) - currentTimeMillis;
        Locale locale = Locale.ENGLISH;
        Logger3.info("Config", "reset need wait " + (remaining + 10000) + "ms");
        // Posting what 0 makes the mode-0 branch call this method again, so one initial call keeps
        // the cycle running; in other modes the message is not routed here.
        sendEmptyMessageDelayed(0, remaining + 10000);
    }

    @Override
    public void handleMessage(Message message) {
        switch(this.mode) {
            case 0:
                if (message.what != 0) {
                    Logger3.error("Config", "unknown msg:" + message.what);
                } else {
                    checkResetCounters();
                }
                return;

            case 1:
                int what = message.what;
                if (what != 3) {
                    if (what != 8) {
                        if (what != 13) {
                            // Mode 1 accepts only what 3, 8 and 13; any other code fails fast with
                            // an AssertionError.
                            throw new AssertionError("Unknown handler message received: " + message.what);
                        } else {
                            // A what 13 message carries Owner requests to resume. A memory-cache
                            // hit is counted with stats message 0 and delivered at once with
                            // loadedFrom 1. A miss is counted with message 1 and queued for
                            // loading.
                            List list = (List) message.obj;
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                Owner owner = (Owner) list.get(i);
                                ImageLoader loader = owner.loader;
                                String key = owner.key;
                                CachedBitmap cached = (CachedBitmap) ((BitmapLruCache) loader.cache.lruCache).get(key);
                                Bitmap bitmap;
                                if (cached != null) {
                                    bitmap = cached.bitmap;
                                } else {
                                    bitmap = null;
                                }
                                Handler statsHandler = loader.stats.handler;
                                if (bitmap != null) {
                                    statsHandler.sendEmptyMessage(0);
                                } else {
                                    statsHandler.sendEmptyMessage(1);
                                }
                                if (bitmap != null) {
                                    loader.deliverAction(bitmap, 1, owner, null);
                                } else {
                                    loader.enqueueAndSubmit(owner);
                                }
                            }
                        }
                    } else {
                        // A what 8 message carries finished ImageJob objects. Each job's result,
                        // origin and exception go to its main action, then to every joined action;
                        // jobs with neither are skipped.
                        List list2 = (List) message.obj;
                        int size2 = list2.size();
                        for (int i = 0; i < size2; i++) {
                            boolean hasActions;
                            ImageJob job = (ImageJob) list2.get(i);
                            ImageLoader jobLoader = job.loader;
                            Owner action = job.action;

                            ArrayList actions = job.actions;
                            if (actions == null || actions.isEmpty()) {
                                hasActions = false;
                            } else {
                                hasActions = true;
                            }
                            if (action != null || hasActions) {
                                Exception exception = job.exception;
                                Bitmap result = job.result;
                                int loadedFrom = job.loadedFrom;
                                if (action != null) {
                                    jobLoader.deliverAction(result, loadedFrom, action, exception);
                                }
                                if (hasActions) {
                                    int actionCount = actions.size();
                                    for (int j = 0; j < actionCount; j++) {
                                        Owner joined = (Owner) actions.get(j);
                                        jobLoader.deliverAction(result, loadedFrom, joined, exception);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A what 3 message carries one Owner, and the pending request for its target
                    // is cancelled.
                    Owner owner = (Owner) message.obj;
                    owner.loader.cancelExistingRequest(owner.getTarget());
                }
                return;

            case 2:
                // A null message is tolerated; only what 1005 logs whether the screen is on.
                if (message == null || message.what != 1005) {
                    Logger3.error("ScreenStatusBroadcastReceiver", "message error");
                } else {
                    StringBuilder sb = new StringBuilder("isScreenOn : ");
                    sb.append(ScreenState.isScreenOn());
                    Logger3.info("ScreenStatusBroadcastReceiver", sb.toString());
                }
                return;

            case 3:
                // Each message re-posts a fresh empty message one second later, so after the first
                // send the handler keeps ticking every second.
                sendMessageDelayed(obtainMessage(), 1000L);
                return;

            default:
                super.handleMessage(message);
                return;
        }
    }
}
