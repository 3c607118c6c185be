/*
 * Displays one PicItem's large image on a single page. A path under external storage is loaded
 * straight from the file, with no progress shown. Any other path becomes a full URL through
 * ApiUrls. For that case the image stays hidden behind a circular progress bar while Glide reports
 * download progress, failure or readiness as a PicLoadEvent on the default EventBus. Every
 * registered fragment receives each event, so onLoadStatusChange compares picItem by identity and
 * only the fragment that owns the picture updates its views.
 */
package com.landelia.doulan.widget.activity.largepic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.GlideImageLoader;

import lib.okhttp.simple.HttpListener;
import lib.progressbar.circleprogressbar.CircleProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class LargePicFragment extends BaseFragment {
    private ImageView iv_photo;
    private CircleProgressBar cpb_progress;
    private PicItem mImage;
    /**
     * Created lazily by whichever callback fires first, then reused. The same instance is posted
     * again on each progress step and on the final status.
     */
    private PicLoadEvent picLoadEvent;

    public LargePicFragment() {
    }

    /**
     * The no-argument constructor leaves mImage null, and then loadPic returns without loading
     * anything.
     */
    public LargePicFragment(PicItem item) {
        mImage = item;
    }

    private void loadPic() {
        // The bar's range is set and the bar is hidden before the early returns. A missing or
        // local picture therefore never shows a spinner.
        cpb_progress.setMax(100);
        cpb_progress.setVisibility(View.GONE);
        if (mImage == null) {
            return;
        }
        String large = mImage.large;
        if (TextUtils.isEmpty(large)) {
            return;
        }

        // A path counts as local only if it contains the external storage directory's absolute
        // path as a substring.
        if (large.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            //本地
            GlideImageLoader.loadFileImage(getContext(), iv_photo, large);

        } else {
            cpb_progress.setProgress(0);
            cpb_progress.setVisibility(View.VISIBLE);
            iv_photo.setVisibility(View.INVISIBLE);
            // The tap-to-close listener is set only on the remote branch. LargePicActivity
            // finishes when it receives this string.
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post("close_LargePicActivity");

                }
            });


            GlideImageLoader.loadImageWithListener(getContext(), iv_photo, ApiUrls.getFullImageUrl(large), new HttpListener() {
                @Override
                public void onResponseProgress(long currentBytes, long totalBytes, boolean done) {
                    super.onResponseProgress(currentBytes, totalBytes, done);
                    // The fraction of bytes received is turned into a percent. For example, 150000
                    // of 600000 bytes gives 0.25, which becomes 25.
                    double progress = ((double) currentBytes) / ((double)totalBytes);
                    if (picLoadEvent == null) {
                        picLoadEvent = new PicLoadEvent();
                        picLoadEvent.picItem = mImage;
                    }
                    picLoadEvent.progress = (int) (progress * 100);
                    picLoadEvent.status = PicLoadEvent.LOADING;
                    EventBus.getDefault().post(picLoadEvent);
                }
            }, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    if (picLoadEvent == null) {
                        picLoadEvent = new PicLoadEvent();
                        picLoadEvent.picItem = mImage;
                    }
                    picLoadEvent.status = PicLoadEvent.EXCEPTION;
                    EventBus.getDefault().post(picLoadEvent);
                    // Returning false lets Glide carry on with its own failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    if (picLoadEvent == null) {
                        picLoadEvent = new PicLoadEvent();
                        picLoadEvent.picItem = mImage;
                    }
                    picLoadEvent.status = PicLoadEvent.READY;
                    EventBus.getDefault().post(picLoadEvent);
                    // Returning false lets Glide put the loaded image into iv_photo as usual.
                    return false;
                }
            });
        }
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        loadPic();

    }

    @Override
    public void afterOnCreateAndFirstVisible() {

        super.afterOnCreateAndFirstVisible();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so events reach this
        // fragment only during that span.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        cpb_progress = (CircleProgressBar) findViewById(R.id.cpb_progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadStatusChange(final PicLoadEvent picLoadEvent) {
        // Reference comparison: events for other pages' pictures are ignored, even if they are
        // equal in content.
        if (picLoadEvent.picItem != mImage) {
            return;
        }


        if (picLoadEvent.status == PicLoadEvent.LOADING) {
            cpb_progress.setVisibility(View.VISIBLE);
            cpb_progress.setProgress(picLoadEvent.progress);
        } else if (picLoadEvent.status == PicLoadEvent.EXCEPTION) {
            cpb_progress.setVisibility(View.GONE);
            iv_photo.setVisibility(View.VISIBLE);
            showToastShort(getResources().getString(R.string.largepic_nopic_tip));
        } else if (picLoadEvent.status == PicLoadEvent.READY) {
            cpb_progress.setVisibility(View.GONE);
            iv_photo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_largepic);
    }

}
