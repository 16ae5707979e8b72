/*
 * Plays back a recorded verification video, then either uploads it or sends the user back to
 * recording. initViews takes the path from the event manager and pulls the first frame as a
 * placeholder image. It gives the path to the VideoView, whose onPrepared callback records the
 * duration and the MediaPlayer that the seek bar and progress loop need. Starting playback sets
 * isStart and posts UPDATE_PROGRESS_VIEW; handleMsg re-posts it every second until pause,
 * completion or onPause removes it. Upload sends the scene, ticket and file bytes through
 * CertNetwork, and a failure dialog either retries with the same data or deletes the video and
 * finishes with an error.
 */
package com.ss.android.bytedcert.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.activities.VideoUploadView;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.cvlibrary.FaceVerify;
import com.ss.android.bytedcert.cvlibrary.StillLiveness;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.fragment.base.AbsBaseFragment;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.CertParams;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.bytedcert.net.CertNetwork;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.cert.manager.constants.CertConstants2.CertErrorCode;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayFragment extends AbsBaseFragment implements View.OnClickListener, WeakHandler.IHandler {

  private ImageView mBtVideoPlay;
  private ImageView mReturnView;
  private VideoView mVideoPlayer;
  private ImageView mIvFirstFrame;
  private TextView mTvCurTime;
  private TextView mTvTotalTime;
  private SeekBar mSeekBar;
  private ConstraintLayout mTitleBar;
  private TextView mTvTitle;
  private LinearLayout mVideoProgressView;
  private ConstraintLayout mBgBottom;
  private TextView mBottomHint1;
  private TextView mBottomHint2;
  private TextView mBottomHint3;
  private ImageView mBottomIcon1;
  private ImageView mBottomIcon2;
  private ImageView mBottomIcon3;
  private TextView mTvHint;
  private Button mBtUpload;
  private Button mBtRestartRecord;

  private final String TAG = VideoPlayFragment.class.getSimpleName();
  private FaceVerify faceVerify = null;
  private StillLiveness stillLiveness = null;
  private BytedCertManager bytedCertManager;

  /**
   * Bound to the main looper, so handleMsg and every delayed progress message run on the UI thread
   * alongside the view updates they make.
   */
  private WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
  /**
   * Playback position in milliseconds, read from the MediaPlayer by the progress loop and reset to
   * 0 on completion and pause.
   */
  private int mCurrentPosition = 0;
  /**
   * Video duration in milliseconds. It stays 0 until onPrepared runs and is the seek bar maximum,
   * so seek bar progress is also in milliseconds.
   */
  private int mTotalTime = 0;
  /**
   * Gates the progress loop: handleMsg stops re-posting as soon as this is false.
   */
  private boolean isStart = false;
  /**
   * Message code for the one-second progress loop; it is removed by pause, completion and onPause.
   */
  private int UPDATE_PROGRESS_VIEW = 0x2b66;
  /**
   * Null until the VideoView is prepared; the seek listener and handleMsg check it before use.
   */
  private MediaPlayer mediaPlayer;
  private ViewGroup playerLayout;
  /**
   * Empty by default and replaced in initViews only when the event manager holds a non-empty path.
   */
  private String mFilePath = "";

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.byted_fragment_video_play;
  }

  @Override
  protected void initData() {
    bytedCertManager = BytedCertManager.getInstance();
    mResources = getResources();
  }

  Resources mResources;

  MediaMetadataRetriever retriever;
  /**
   * Kept for the fragment's lifetime so completion and onResume can show the placeholder again
   * without decoding it again.
   */
  Bitmap firstFrameBitmap;

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    mVideoPlayer = view.findViewById(R.id.video_play);
    mBtVideoPlay = view.findViewById(R.id.iv_play);
    mReturnView = view.findViewById(R.id.return_back);
    mIvFirstFrame = view.findViewById(R.id.video_first_frame);
    mTvCurTime = view.findViewById(R.id.tv_current_time);
    mTvTotalTime = view.findViewById(R.id.tv_total_time);
    mSeekBar = view.findViewById(R.id.video_seekbar);
    mVideoProgressView = view.findViewById(R.id.ll_video_progress);
    mBtUpload = view.findViewById(R.id.bt_upload_video);
    mBtRestartRecord = view.findViewById(R.id.bt_restart_record);

    playerLayout = (ViewGroup) view.findViewById(R.id.fl_video_player);
    playerLayout.setOnClickListener(this);

    mTitleBar = view.findViewById(R.id.title_bar);
    mTvTitle = view.findViewById(R.id.tv_title);
    mBgBottom = view.findViewById(R.id.bg_bottom);
    mBottomIcon1 = view.findViewById(R.id.bottom_icon_1);
    mBottomIcon2 = view.findViewById(R.id.bottom_icon_2);
    mBottomIcon3 = view.findViewById(R.id.bottom_icon_3);
    mBottomHint1 = view.findViewById(R.id.bottom_hint_1);
    mBottomHint2 = view.findViewById(R.id.bottom_hint_2);
    mBottomHint3 = view.findViewById(R.id.bottom_hint_3);
    mTvHint = view.findViewById(R.id.tv_hint);

    // Returning true consumes every touch on the title bar and bottom panel, so these bars handle
    // all their touches themselves.
    mTitleBar.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    mBgBottom.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    // Must run after the findViewById calls above, because initTheme recolours those views
    // directly.
    initTheme();

    if (!TextUtils.isEmpty(BytedCertManager.getEventManager().videoPath)) {
      mFilePath = BytedCertManager.getEventManager().videoPath;
    }
    // A failed setDataSource is only logged, and the frame lookup below still runs.
    retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(mFilePath);
    } catch (Exception ex) {
      Logger.d(TAG, "setData Exception");
    }
    // Time 0 asks for the frame at the very start; a null result leaves the placeholder untouched.
    firstFrameBitmap = retriever.getFrameAtTime(0);
    try {
      retriever.release();
    } catch (Exception ex) {
      Logger.d(TAG, "release Exception");
    }
    if (firstFrameBitmap != null) {
      mIvFirstFrame.setImageBitmap(firstFrameBitmap);
      mIvFirstFrame.setVisibility(View.VISIBLE);
    }

    mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        // Setting the seek bar maximum to the duration lets positions in milliseconds be passed
        // straight to setProgress.
        mTotalTime = mp.getDuration();
        mSeekBar.setMax(mTotalTime);
        mediaPlayer = mp;

        mTvTotalTime.setText(getTimeStrByMillis(mTotalTime));

        // MEDIA_INFO_VIDEO_RENDERING_START exists from API 17. On older versions the placeholder
        // is hidden here, and again in onClick on play.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          mVideoPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
              if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // first frame is rendered: size the player like the placeholder and hide it
                Logger.e(TAG, " mIvFirstFrame.setVisibility(View.GONE);");
                // A height of 0 means the placeholder has not been laid out, so the player keeps
                // its own layout height.
                if (mIvFirstFrame != null && mIvFirstFrame.getHeight() > 0) {
                  ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                  layoutParams.height = mIvFirstFrame.getHeight();
                  mVideoPlayer.setLayoutParams(layoutParams);
                }
                mIvFirstFrame.setVisibility(View.GONE);
              }
              return true;
            }
          });
        } else {
          mIvFirstFrame.setVisibility(View.GONE);
        }
      }
    });

    // At the end of the video the loop is stopped, the first frame is shown again and the seek bar
    // returns to 0, so the next play starts from the beginning.
    mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {

        // remove message
        mHandler.removeMessages(UPDATE_PROGRESS_VIEW);
        if (firstFrameBitmap != null) {
          mIvFirstFrame.setImageBitmap(firstFrameBitmap);
          mIvFirstFrame.setVisibility(View.VISIBLE);
        }
        isStart = false;
        mCurrentPosition = 0;
        mSeekBar.setProgress(mCurrentPosition);
        mBtVideoPlay.setVisibility(View.VISIBLE);
      }
    });
    // Setting the path starts preparation; onPrepared above fires once it completes.
    mVideoPlayer.setVideoPath(mFilePath);
    mBtVideoPlay.setOnClickListener(this);
    mBtUpload.setOnClickListener(this);
    mReturnView.setOnClickListener(this);
    mBtRestartRecord.setOnClickListener(this);
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.e(TAG, "progress " + progress);
        mTvCurTime.setText(getTimeStrByMillis(progress));
        if (fromUser) {
          if (mediaPlayer != null) {
            // SEEK_CLOSEST (API 26+) lands on the exact dragged frame; older versions have only
            // the plain seekTo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              mediaPlayer.seekTo(progress, MediaPlayer.SEEK_CLOSEST);
            } else {
              mediaPlayer.seekTo(progress);
            }
          }
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  /**
   * Applies dark colours when the web theme setting is on; otherwise the layout's own colours
   * stay.
   */
  private void initTheme() {
    if (BytedCertManager.getInstance().getSettings().isWebThemeMode()) {
      mTitleBar.setBackgroundColor(Color.parseColor("#161823"));
      mReturnView.setColorFilter(Color.parseColor("#E5FFFFFF"));
      mTvTitle.setTextColor(Color.parseColor("#E5FFFFFF"));
      mBgBottom.setBackgroundColor(Color.parseColor("#161823"));
      mBottomHint1.setTextColor(Color.parseColor("#E5FFFFFF"));
      mBottomHint2.setTextColor(Color.parseColor("#E5FFFFFF"));
      mBottomHint3.setTextColor(Color.parseColor("#E5FFFFFF"));
      mBottomIcon1.setColorFilter(Color.parseColor("#E5FFFFFF"));
      mBottomIcon2.setColorFilter(Color.parseColor("#E5FFFFFF"));
      mBottomIcon3.setColorFilter(Color.parseColor("#E5FFFFFF"));
      mTvHint.setTextColor(Color.parseColor("#80FFFFFF"));
      mBtRestartRecord.setTextColor(Color.parseColor("#E5FFFFFF"));
      mBtRestartRecord.setBackgroundResource(R.drawable.byted_gray_button_selector_dark);
    }
  }

  @Override
  protected void initActions(View view) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Each time the fragment returns to the foreground, playback is rewound to 0 and the play button
   * and first frame are shown, matching the reset done in onPause.
   */
  @Override
  public void onResume() {
    super.onResume();
    mBtVideoPlay.setVisibility(View.VISIBLE);
    mVideoPlayer.seekTo(0);
    mSeekBar.setProgress(0);
    if (firstFrameBitmap != null) {
      mIvFirstFrame.setImageBitmap(firstFrameBitmap);
      mIvFirstFrame.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Stops the progress loop before pausing so no queued message reads the player while the
   * fragment is in the background.
   */
  @Override
  public void onPause() {
    super.onPause();
    mCurrentPosition = 0;
    // remove message
    mHandler.removeMessages(UPDATE_PROGRESS_VIEW);
    mVideoPlayer.pause();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }


  /**
   * Wraps an error code pair into an ApiResponse for activityFinish.
   */
  private ApiResponse getErrorResponse(Pair<Integer, String> error) {
    return new ApiResponse(error);
  }

  /**
   * Runs once a second while playing. If playback was stopped it ends without re-posting. If the
   * player is not yet prepared it retries a second later. Otherwise it reads the position and,
   * while playing and short of the duration, hides the placeholder and moves the seek bar. For
   * example, 3400 ms sets progress 3400, and the seek listener shows "00:03".
   */
  @Override
  public void handleMsg(Message msg) {
    if (msg.what == UPDATE_PROGRESS_VIEW) {
      if (!isStart) {
        return;
      }

      if (mediaPlayer == null) {
        mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS_VIEW, 1000);
        return;
      }
      mCurrentPosition = mediaPlayer.getCurrentPosition();
      if (mediaPlayer != null && mediaPlayer.isPlaying()) { // re check if can change
        if (mCurrentPosition < mTotalTime) {
          mIvFirstFrame.setVisibility(View.GONE);
          try {
            mCurrentPosition = mediaPlayer.getCurrentPosition();
          } catch (Exception e) {
            // An exception here returns without re-posting, which ends the loop until playback is
            // started again.
            return;
          }
          mSeekBar.setProgress(mCurrentPosition);
        }
      }
      mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS_VIEW, 1000);
    }
  }

  private void activityFinish(ApiResponse apiResponse) {
    // Without an attached activity the result is dropped.
    if (getActivity() != null) {
      ((VideoUploadView) getActivity()).activityFinish(apiResponse);
    }
  }

  @Override
  public void onClick(View v) {
    // The play button starts playback and posts the first progress message immediately; each later
    // one is delayed by a second.
    if (v.getId() == R.id.iv_play) {
      mBtVideoPlay.setVisibility(View.GONE);
      if (mVideoPlayer != null) {
        mVideoPlayer.start();
        isStart = true;
        mVideoProgressView.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(UPDATE_PROGRESS_VIEW);
      }

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { // no render-start callback on these versions
        mIvFirstFrame.setVisibility(View.GONE);
      }
    } else if (v.getId() == R.id.bt_upload_video) {
      // With no cert params the upload tap does nothing and no loading indicator appears.
      CertParams certParams = BytedCertManager.getInstance().getCertParams();
      if (certParams != null) {
        if (getActivity() != null) {
          ((VideoUploadView) getActivity()).showLoading();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("scene", certParams.scene);
        params.put("ticket", certParams.ticket);

        Map<String, Pair<String, byte[]>> files = new HashMap<>();
        // Takes the text after the last slash, so "/a/b/v.mp4" gives "v.mp4". With no slash,
        // lastIndexOf returns -1 and the whole path is used.
        String name = mFilePath.substring(mFilePath.lastIndexOf('/') + 1);
        // The whole video is read into memory once here; retries reuse these same bytes.
        files.put("video_data", new Pair<>(name, FileUtils.readBytes(mFilePath)));

        doUploadVideo(params, files);
      }
    } else if (v.getId() == R.id.bt_restart_record || v.getId() == R.id.return_back) {
      FileUtils.deleteFile(BytedCertManager.getEventManager().videoPath);
      if (getActivity() != null) {
        int step = v.getId() == R.id.bt_restart_record ? 2 : 1;
        ((VideoUploadView) getActivity()).changeFragment("fragment_record", step);
      }
    } else if (v.getId() == R.id.fl_video_player) {
      if (mVideoPlayer.isPlaying()) {
        mVideoPlayer.pause();
        mHandler.removeMessages(UPDATE_PROGRESS_VIEW);
        isStart = false;
        mBtVideoPlay.setVisibility(View.VISIBLE);
      } else {
        mBtVideoPlay.setVisibility(View.GONE);
        mVideoPlayer.start();
        isStart = true;
        mHandler.sendEmptyMessage(UPDATE_PROGRESS_VIEW);
      }
    }
  }

  /**
   * Success dismisses the loading indicator and finishes with the server response. Failure shows a
   * dialog. Its cancel button deletes the video in the background and finishes with UPLOAD_EXIT.
   * Its confirm button shows loading, updates the activity's upload count and calls this method
   * again with the same params and files. Each retry therefore repeats the same request.
   */
  private void doUploadVideo(HashMap<String, String> params, Map<String, Pair<String, byte[]>> files) {
    CertNetwork.uploadVideo(new NetCallbacks.ResponseCallback() {
      @Override
      public void onResponse(final ApiResponse response) {
        if (response.success) {
          if (getActivity() != null) {
            ((VideoUploadView) getActivity()).dismissLoading();
          }
          activityFinish(response);
        } else {
          if (getActivity() != null) {
            ((VideoUploadView) getActivity()).dismissLoading();
            ((VideoUploadView) getActivity()).showDialog(getString(R.string.byted_upload_fail),
                    getString(R.string.byted_exit_veri),
                    getString(R.string.byted_re_upload), new CommonDialog.ButtonClickListener() {
                      @Override
                      public void onCancelClick() {
                        deleteVideo();
                        if (getActivity() != null) {
                          ((VideoUploadView) getActivity()).activityFinish(getErrorResponse(CertErrorCode.UPLOAD_EXIT));
                        }
                      }

                      @Override
                      public void onConfirmClick() {
                        if (getActivity() != null) {
                          ((VideoUploadView) getActivity()).showLoading();
                          ((VideoUploadView) getActivity()).updateUploadTimes();
                        }
                        doUploadVideo(params, files);
                      }
                    });
          }

        }
      }
    }, params, files);
  }

  /**
   * Rounds to the nearest second before splitting into minutes and seconds. For example, 65499 ms
   * gives 65 s, shown as "01:05"; 59600 ms rounds to 60 s, shown as "01:00"; and 400 ms gives
   * "00:00". Zero or negative input returns "00:00". Minutes have no upper limit, so 6000000 ms
   * gives "100:00".
   */
  public static String getTimeStrByMillis(int mCurrentPosition) {
    if (mCurrentPosition <= 0) {
      return "00:00";
    }
    int second = Math.round(mCurrentPosition / 1000.0f);
    int minute = second / 60;
    // When minute is 0 the subtraction would change nothing, so this equals second modulo 60.
    if (minute > 0) {
      second = second - minute * 60;
    }
    return (minute >= 10 ? minute + "" : "0" + minute) + ":" + (second >= 10 ? second + "" : "0" + second);
  }

  /**
   * Deletes the file on a BackgroundTask so the file operation stays off the UI thread, and skips
   * deletion when no path is recorded.
   */
  private void deleteVideo() {
    new BackgroundTask(new Runnable() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(BytedCertManager.getEventManager().videoPath)) {
          FileUtils.deleteFile(BytedCertManager.getEventManager().videoPath);
        }
      }
    }).start();
  }
}
