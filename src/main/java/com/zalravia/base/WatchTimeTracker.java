/*
 * Measures how long a video or lesson is watched and reports it. start records a server-clock
 * start time and runs a one-second Timer whose task posts a message to TickHandler, which counts
 * seconds on the handler's thread and sends an interim report once the count passes
 * WATCH_LIMIT_SECONDS. pause closes the current segment and reports, resume opens a new segment
 * from the current time, and stop closes the last segment, reports, notifies the light-learn
 * repository and clears the segments. Each segment is a JSON object of start and end seconds.
 */
package com.zalravia.base;

import android.os.Handler;
import android.os.Message;

import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchTimeTracker {

  protected static final int WATCH_LIMIT_SECONDS = 180;
  private WatchTask watchTask;
  private Timer timer;
  public long startTime;
  public long lastTime;
  public JSONArray segments;
  public long watchedSeconds;
  protected YQBaseActivity activity;
  private TickHandler handler;
  private int mode;

  private int reportType;

  private int channel;
  private int courseId;
  private int scene;
  /**
   * Set to true before start and again after stop; start schedules nothing while this is false, so
   * a repeated start does not reset the timer.
   */
  protected boolean stopped = true;

  private int sourceId;

  private String lessonType = "2";

  public WatchTimeTracker(YQBaseActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  class WatchTask extends TimerTask {
    @Override
    public void run() {
      if (handler == null) {
        return;
      }

      handler.sendEmptyMessage(0);
    }
  }

  /**
   * Holds the tracker weakly so pending messages do not keep it alive; a tick is ignored once the
   * tracker is gone or its activity is finishing.
   */
  static class TickHandler extends Handler {
    WeakReference<WatchTimeTracker> ownerRef;

    TickHandler(WatchTimeTracker tracker) {
      ownerRef = new WeakReference<>(tracker);
    }

    @Override
    public void handleMessage(Message msg) {
      WatchTimeTracker tracker = ownerRef.get();

      if (tracker == null || tracker.activity.isFinishing()) {
        return;
      }

      switch (msg.what) {
        case 0:
          // Trace: start sets the count to -1 and the first tick fires at once, giving 0. The
          // count passes 180 on the 182nd tick, about 181 seconds in, and then resets to 0 for the
          // next interval.
          tracker.watchedSeconds++;

          // Report the collected segments periodically
          if (tracker.watchedSeconds > WATCH_LIMIT_SECONDS) {
            tracker.reportSegment(tracker.reportType);
            tracker.watchedSeconds = 0;
          }
          break;
      }
    }
  }

  /**
   * Appends the segment from lastTime to now and reports all segments so far; moving lastTime to
   * endTime afterwards makes the next segment start where this one ended.
   */
  protected void reportSegment(int type) {
    try {
      JSONObject tempSegment = new JSONObject();
      long endTime = DateTimeUtils.getInstance().getServerTimeSeconds();

      try {
        tempSegment.put("start", lastTime);
        tempSegment.put("end", endTime);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      if (segments == null) {
        segments = new JSONArray();
      }

      segments.put(tempSegment);

      com.zalravia.analytics.tracking.VideoWatchReporter.getInstance()
          .reportWatchEnd(type, startTime, endTime, mode, segments, channel, sourceId, courseId, scene, Integer.parseInt(lessonType));

      lastTime = endTime;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void cancelPending() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * The parameters are stored before the stopped check, so calling start on a running tracker
   * still updates the report fields.
   */
  public void start(int reportType, int channel, int sourceId, int courseId, int scene, String lessonType) {
    this.reportType = reportType;
    this.lessonType = lessonType;
    this.channel = channel;
    this.sourceId = sourceId;
    this.scene = scene;
    this.courseId = courseId;
    if (!stopped) return;

    stopped = false;

    try {
      if (handler == null) {
        handler = new TickHandler(this);
      }

      if (watchTask != null) {
        watchTask.cancel();
        watchTask = null;
      }

      if (timer != null) {
        timer.cancel();
        timer = null;
      }

      timer = new Timer();
      watchTask = new WatchTask();

      segments = new JSONArray();
      // The value -1 marks that the first tick has not yet been handled; pause and resume return
      // early while it is negative.
      watchedSeconds = -1;
      startTime = DateTimeUtils.getInstance().getServerTimeSeconds();
      lastTime = startTime;
      timer.schedule(watchTask, 0, 1000);

      // A server time of 0 skips the start report. lessonType must be a decimal string, or
      // parseInt throws, the catch swallows the error and the report is skipped.
      if (lastTime != 0) {
        com.zalravia.analytics.tracking.VideoWatchReporter.getInstance().reportWatchStart(reportType, lastTime, mode, channel, sourceId, courseId, scene, Integer.parseInt(lessonType));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void pause(int type) {
    try {
      if (watchedSeconds < 0) {
        return;
      }

      // pause sets timer to null, so a second pause in a row returns here without adding a
      // duplicate segment.
      if (timer == null) {
        return;
      }

      timer.cancel();
      timer.purge();

      if (watchTask != null) {
        watchTask.cancel();
      }

      timer = null;
      watchTask = null;
      JSONObject tempSegment = new JSONObject();

      long endTime = DateTimeUtils.getInstance().getServerTimeSeconds();

      try {
        tempSegment.put("start", lastTime);
        tempSegment.put("end", endTime);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      if (segments == null) {
        segments = new JSONArray();
      }

      segments.put(tempSegment);

      if (startTime != 0) {
        com.zalravia.analytics.tracking.VideoWatchReporter.getInstance()
            .reportWatchEnd(type, startTime, endTime, mode, segments, channel, sourceId, courseId, scene, Integer.parseInt(lessonType));
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void resume() {
    try {
      // lastTime moves to now before any check, so the paused stretch never becomes part of a
      // segment.
      lastTime = DateTimeUtils.getInstance().getServerTimeSeconds();

      if (watchedSeconds < 0) {
        return;
      }

      if (watchTask != null) {
        watchTask.cancel();
        watchTask = null;
      }

      if (timer != null) {
        timer.cancel();
        timer = null;
      }

      if (segments == null) {
        segments = new JSONArray();
      }

      timer = new Timer();
      watchTask = new WatchTask();
      timer.schedule(watchTask, 0, 1000);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void stop(int type) {
    stopped = true;

    try {
      JSONObject tempSegment = new JSONObject();

      long endTime = DateTimeUtils.getInstance().getServerTimeSeconds();

      try {
        tempSegment.put("start", lastTime);
        tempSegment.put("end", endTime);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      if (segments != null) {
        // After pause the timer is null, so stopping while paused adds no further segment.
        if (timer != null) {
          segments.put(tempSegment);
        }
        com.zalravia.analytics.tracking.VideoWatchReporter.getInstance()
            .reportWatchEnd(type, startTime, endTime, mode, segments, channel, sourceId, courseId, scene, Integer.parseInt(lessonType));

        if (lessonType.equals("1")) {
          YQLightLearnRepository.getInstance().setLessonWatchTime(mode);
        } else {
          YQLightLearnRepository.getInstance().sendVideoWatchLog(mode);
        }

        // Clearing segments makes a later stop or finish skip its report.
        segments = null;
        if (timer != null) {
          timer.cancel();
        }

        if (watchTask != null) {
          watchTask.cancel();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void finish(int type, long duration){
    // Runs before stop because stop clears segments; only mode 4 sends the finish report.
    if(segments != null && mode == 4){
      com.zalravia.analytics.tracking.LessonFinishReporter.getInstance().reportFinish(type, courseId, scene, sourceId, duration);
    }
    stop(type);
  }
}
