/*
 * Shows a list of image URLs in a grid of six fixed image slots inflated from a layout, and opens
 * a full-screen viewer when a slot is tapped. The caller hands in URLs through setImags.
 * refreshPics then picks one of seven layouts by the URL count and computes slot and container
 * sizes from the measured width. If the view has no width yet, the work is put off via
 * pendingRefresh until onLayout supplies one. Clicks need an Activity from setActivity. They
 * rebuild a PicItem list from the same URLs and start LargePicActivity at the index that matches
 * the tapped slot.
 */
package com.landelia.doulan.newpro.module.dynamic.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.activity.largepic.LargePicActivity;
import com.landelia.doulan.widget.activity.largepic.PicItem;

import java.util.ArrayList;
import java.util.List;

import lib.util.ListUtil;

public class DynamicSixPicView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from initViews and used as the Intent's context in openLargePic. Clicks start the
     * activity through the separate activity field.
     */
    private Context context;
    public ImageView picView1;
    public ImageView picView2;
    public ImageView picView3;
    public ImageView picView4;
    public ImageView picView5;
    public ImageView picView6;
    private Activity activity;
    /**
     * The six slots in index order. They are filled once in initViews, and no code shown reads the
     * list back.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Rebuilt on every click from imageUrls and sent to LargePicActivity as the "LIST" extra. It
     * is null until the first click.
     */
    private ArrayList<PicItem> picItems;
    /**
     * Set by setImags and cleared by refreshPics once it actually runs. It tells onLayout that a
     * refresh was requested before a width was known.
     */
    private boolean pendingRefresh = false;
    /**
     * The caller's list is stored as given, not copied. Changes the caller makes later show up on
     * the next refresh or click.
     */
    ArrayList<String> imageUrls;
    /**
     * Cached from getWidth() on each onLayout. It stays 0 until the first layout pass, and
     * refreshPics does nothing while it is 0.
     */
    private int width;
    /**
     * Count of URLs from the last refresh that ran. onClick uses it to map slots 4 and 5 to list
     * indexes, so it must match the layout on screen.
     */
    private int picCount = 0;

    public DynamicSixPicView(Context context) {
        super(context);
        initViews(context);
    }

    public DynamicSixPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DynamicSixPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DynamicSixPicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * All four constructors route here, so every instance holds the inflated children and the six
     * slot references, whichever constructor the inflater used.
     */
    private void initViews(Context context) {

        this.context = context;
        // With attachToRoot true, the layout's views become direct children of this
        // RelativeLayout. That is why findViewById on this view can reach the slots.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_sixpic, this, true);
        picView1 = (ImageView) findViewById(R.id.iv_img1);
        picView2 = (ImageView) findViewById(R.id.iv_img2);
        picView3 = (ImageView) findViewById(R.id.iv_img3);
        picView4 = (ImageView) findViewById(R.id.iv_img4);
        picView5 = (ImageView) findViewById(R.id.iv_img5);
        picView6 = (ImageView) findViewById(R.id.iv_img6);

        imageViews.add(picView1);
        imageViews.add(picView2);
        imageViews.add(picView3);
        imageViews.add(picView4);
        imageViews.add(picView5);
        imageViews.add(picView6);

    }

    /**
     * Chooses one layout by URL count. It runs from setImags and again from onLayout while a
     * refresh is pending, so a list set before the first layout is still drawn once a width is
     * known.
     */
    private void refreshPics() {
        // Sizes depend on the measured width; wait for onLayout until it is known
        if (width == 0){
            return;
        }
        // This is cleared before any setLayoutParams call below. Those calls ask for a new layout,
        // and onLayout would call this method again if the flag were still set.
        pendingRefresh = false ;
        picCount = 0;
        ArrayList<String> imageUrls = this.imageUrls;
        // A null or empty list leaves picCount at 0, which selects hideAllPics.
        if (!ListUtil.isEmpty(imageUrls)) {
            picCount = imageUrls.size();
        }

        // Each branch reads exactly picCount URLs by index. With more than six, only the first six
        // are shown, but onClick still sends the whole list.
        if (picCount == 0) {
            hideAllPics();
        } else if (picCount == 1) {
            showOnePic(imageUrls);
        } else if (picCount == 2) {
            showTwoPics(imageUrls);
        } else if (picCount == 3) {
            showThreePics(imageUrls);
        } else if (picCount == 4) {
            showFourPics(imageUrls);
        } else if (picCount == 5) {
            showFivePics(imageUrls);
        } else if (picCount >= 6) {
            showSixPics(imageUrls);
        }
    }

    /**
     * Collapses the container to height 0 and empties every slot. It clears the loader tag and
     * bitmap, hides the slot and drops its click listener, so a recycled view shows no stale
     * images.
     */
    private void hideAllPics() {
        // This uses the layout params assigned by the parent, so the view must already be attached
        // with params when a refresh runs.
        ViewGroup.LayoutParams rlParams = getLayoutParams();
        rlParams.height = 0;
        setLayoutParams(rlParams);

        GlideImageLoader.clearImageTag(picView1);
        picView1.setImageBitmap(null);
        picView1.setVisibility(View.GONE);
        picView1.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView2);
        picView2.setImageBitmap(null);
        picView2.setVisibility(View.GONE);
        picView2.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView3);
        picView3.setImageBitmap(null);
        picView3.setVisibility(View.GONE);
        picView3.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView4);
        picView4.setImageBitmap(null);
        picView4.setVisibility(View.GONE);
        picView4.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView5);
        picView5.setImageBitmap(null);
        picView5.setVisibility(View.GONE);
        picView5.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView6);
        picView6.setImageBitmap(null);
        picView6.setVisibility(View.GONE);
        picView6.setOnClickListener(null);
    }

    /**
     * Shows a single larger image in slot 1 at 80% of the width less one gap, with a 4:3 shape.
     * The other five slots are collapsed to 0x0 and hidden.
     */
    private void showOnePic(ArrayList<String> imageUrls) {
        // The spacing between slots, in pixels. Every layout uses it in both the width and the
        // container height math.
        int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

        //picView1
        ViewGroup.LayoutParams params = picView1.getLayoutParams();
        // The integer division comes before the multiply. With width 1000 and gap 10: (1000 - 10)
        // / 10 = 99, then 99 * 8 = 792.
        int width = (this.width - gap) / 10 * 8;
        params.width = width;
        // The height is three quarters of the slot width, rounded down. For 792: 792 / 4 = 198,
        // then 198 * 3 = 594.
        params.height = width / 4 * 3;
        picView1.setLayoutParams(params);

        //picView2
        params = picView2.getLayoutParams();
        // Unused slots get 0x0 params as well as GONE. The same pattern appears in every layout,
        // so a slot's old size never adds to the grid.
        params.width = 0;
        params.height = 0;
        picView2.setLayoutParams(params);

        //picView3
        params=picView3.getLayoutParams();
        params.width=0;
        params.height=0;
        picView3.setLayoutParams(params);

        //picView4
        params = picView4.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView4.setLayoutParams(params);

        //picView5
        params = picView5.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView5.setLayoutParams(params);


        //picView6
        params = picView6.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView6.setLayoutParams(params);

        // In this layout, the container is exactly as tall as slot 1 (594 in the example), with no
        // gap added.
        ViewGroup.LayoutParams rlParams = getLayoutParams();
        params = picView1.getLayoutParams();
        rlParams.height = params.height;
        setLayoutParams(rlParams);

        String url0 = imageUrls.get(0);

        // The stored URL is turned into a full address by ApiUrls before it is handed to the
        // loader.
        GlideImageLoader.loadPlaceholderImage(getContext(), picView1, ApiUrls.getFullImageUrl(url0));
        picView1.setVisibility(VISIBLE);
        picView1.setOnClickListener(this);

        // This clears the slots left over from a refresh that showed more images.
        GlideImageLoader.clearImageTag(picView2);
        picView2.setImageBitmap(null);
        picView2.setVisibility(View.GONE);
        picView2.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView3);
        picView3.setImageBitmap(null);
        picView3.setVisibility(View.GONE);
        picView3.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView4);
        picView3.setImageBitmap(null);
        picView4.setVisibility(View.GONE);
        picView4.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView5);
        picView5.setImageBitmap(null);
        picView5.setVisibility(View.GONE);
        picView5.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView6);
        picView6.setImageBitmap(null);
        picView6.setVisibility(View.GONE);
        picView6.setOnClickListener(null);
    }

    /**
     * Two images use the same third-of-width square size as the larger grids, leaving the third
     * column empty, rather than splitting the width in half.
     */
    private void showTwoPics(ArrayList<String> imageUrls) {
        int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);
        //picView1
        ViewGroup.LayoutParams params = picView1.getLayoutParams();
        // Three squares fit across two gaps. With width 1000 and gap 10: (1000 - 20) / 3 = 326,
        // rounded down.
        int width = (this.width - 2 * gap) / 3;
        params.width = width;
        params.height = width;
        picView1.setLayoutParams(params);

        //picView2
        params = picView2.getLayoutParams();
        params.width = width;
        params.height = width;
        picView2.setLayoutParams(params);

        //picView3
        params=picView3.getLayoutParams();
        params.width=0;
        params.height=0;
        picView3.setLayoutParams(params);

        //picView4
        params = picView4.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView4.setLayoutParams(params);

        //picView5
        params = picView5.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView5.setLayoutParams(params);

        //picView6
        params = picView6.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView6.setLayoutParams(params);
        ViewGroup.LayoutParams rlParams = getLayoutParams();
        params = picView1.getLayoutParams();
        // One row of squares plus one gap. With the example sizes that is 326 + 10 = 336.
        rlParams.height = params.height + gap;
        setLayoutParams(rlParams);

        // The fixed indexes 0 and 1 rely on refreshPics only choosing this method when the count
        // is exactly 2.
        String url0 = imageUrls.get(0);
        String url1 = imageUrls.get(1);


        GlideImageLoader.loadPlaceholderImage(getContext(), picView1, ApiUrls.getFullImageUrl(url0));
        picView1.setVisibility(VISIBLE);
        picView1.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView2, ApiUrls.getFullImageUrl(url1));
        GlideImageLoader.clearImageTag(picView2);

        picView2.setVisibility(VISIBLE);
        picView2.setOnClickListener(this);



        GlideImageLoader.clearImageTag(picView3);
        picView3.setImageBitmap(null);
        picView3.setVisibility(View.GONE);
        picView3.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView4);
        picView4.setImageBitmap(null);
        picView4.setVisibility(View.GONE);
        picView4.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView5);
        picView5.setImageBitmap(null);
        picView5.setVisibility(View.GONE);
        picView5.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView6);
        picView6.setImageBitmap(null);
        picView6.setVisibility(View.GONE);
        picView6.setOnClickListener(null);
    }

    /**
     * Fills slots 1 to 3 with squares of equal size. Slots 4 to 6 are collapsed and hidden.
     */
    private void showThreePics(ArrayList<String> imageUrls) {
        int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);
        //picView1
        ViewGroup.LayoutParams params = picView1.getLayoutParams();
        // The same square size as the other grid layouts, so the slots line up whatever the count:
        // (1000 - 20) / 3 = 326.
        int width = (this.width - 2 * gap) / 3;
        params.width = width;
        params.height = width;
        picView1.setLayoutParams(params);

        //picView2
        params = picView2.getLayoutParams();
        params.width = width;
        params.height = width;
        picView2.setLayoutParams(params);

        //picView3
        params=picView3.getLayoutParams();
        params.width = width;
        params.height = width;
        picView3.setLayoutParams(params);

        //picView4
        params = picView4.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView4.setLayoutParams(params);

        //picView5
        params = picView5.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView5.setLayoutParams(params);

        //picView6
        params = picView6.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView6.setLayoutParams(params);



        ViewGroup.LayoutParams rlParams = getLayoutParams();
        params = picView1.getLayoutParams();
        // A single row again, so the height is one square plus one gap, 336 in the example.
        rlParams.height = params.height + gap;
        setLayoutParams(rlParams);

        String url0 = imageUrls.get(0);
        String url1 = imageUrls.get(1);
        String url2 = imageUrls.get(2);


        GlideImageLoader.loadPlaceholderImage(getContext(), picView1, ApiUrls.getFullImageUrl(url0));
        picView1.setVisibility(VISIBLE);
        picView1.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView2, ApiUrls.getFullImageUrl(url1));
        picView2.setVisibility(VISIBLE);
        picView2.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView3, ApiUrls.getFullImageUrl(url2));
        picView3.setVisibility(VISIBLE);
        picView3.setOnClickListener(this);


        GlideImageLoader.clearImageTag(picView4);
        picView4.setImageBitmap(null);
        picView4.setVisibility(View.GONE);
        picView4.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView5);
        picView5.setImageBitmap(null);
        picView5.setVisibility(View.GONE);
        picView5.setOnClickListener(null);
        GlideImageLoader.clearImageTag(picView6);
        picView6.setImageBitmap(null);
        picView6.setVisibility(View.GONE);
        picView6.setOnClickListener(null);
    }

    /**
     * Four images fill slots 1, 2, 4 and 5, while slots 3 and 6 are collapsed. The third and
     * fourth URLs therefore land in slots 4 and 5, and onClick maps them back through picCount.
     */
    private void showFourPics(ArrayList<String> imageUrls) {
        int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);

        //picView1
        ViewGroup.LayoutParams params = picView1.getLayoutParams();
        // The square size is shared with every other grid layout: (1000 - 20) / 3 = 326.
        int width = (this.width - 2 * gap) / 3;
        params.width = width;
        params.height = width;
        picView1.setLayoutParams(params);

        //picView2
        params = picView2.getLayoutParams();
        params.width = width;
        params.height = width;
        picView2.setLayoutParams(params);

        //picView3
        params = picView3.getLayoutParams();
        // Slot 3 gets no space, so the four visible slots can form two rows of two in the layout.
        params.width = 0;
        params.height = 0;
        picView3.setLayoutParams(params);

        //picView4

        params = picView4.getLayoutParams();
        params.width = width;
        params.height = width;
        picView4.setLayoutParams(params);

        //picView5
        params = picView5.getLayoutParams();
        params.width = width;
        params.height = width;
        picView5.setLayoutParams(params);


        //picView6
        params = picView6.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView6.setLayoutParams(params);
        ViewGroup.LayoutParams rlParams = getLayoutParams();
        params = picView1.getLayoutParams();
        // Two rows of squares with one gap: 326 + 10 + 326 = 662 in the example. The local width
        // equals the square size here.
        rlParams.height = params.height + gap + width;
        setLayoutParams(rlParams);

        String url0 = imageUrls.get(0);
        String url1 = imageUrls.get(1);
        String url2 = imageUrls.get(2);
        String url3 = imageUrls.get(3);


        GlideImageLoader.loadPlaceholderImage(getContext(), picView1, ApiUrls.getFullImageUrl(url0));
        picView1.setVisibility(VISIBLE);
        picView1.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView2, ApiUrls.getFullImageUrl(url1));
        picView2.setVisibility(VISIBLE);
        picView2.setOnClickListener(this);

        GlideImageLoader.clearImageTag(picView3);
        picView3.setImageBitmap(null);
        picView3.setVisibility(View.GONE);
        picView3.setOnClickListener(null);

        // URL index 2 goes into slot 4, not slot 3. This is the offset that onClick reverses when
        // picCount is 4.
        GlideImageLoader.loadPlaceholderImage(getContext(), picView4, ApiUrls.getFullImageUrl(url2));
        picView4.setVisibility(VISIBLE);
        picView4.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView5, ApiUrls.getFullImageUrl(url3));
        picView5.setVisibility(VISIBLE);
        picView5.setOnClickListener(this);

        GlideImageLoader.clearImageTag(picView6);
        picView6.setImageBitmap(null);
        picView6.setVisibility(View.GONE);
        picView6.setOnClickListener(null);
    }

    /**
     * Fills slots 1 to 5 in URL order. Slot 6 is collapsed and hidden, so the second row has an
     * empty last position.
     */
    private void showFivePics(ArrayList<String> imageUrls) {
        final int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);
        ViewGroup.LayoutParams params = picView1.getLayoutParams();
        // final has no effect on the result here. The value is the shared square size, 326 for
        // width 1000 and gap 10.
        final int width = (this.width - 2 * gap) / 3;
        params.width = width;
        params.height = width;
        picView1.setLayoutParams(params);


        params = picView2.getLayoutParams();
        params.width = width;
        params.height = width;
        picView2.setLayoutParams(params);


        params = picView3.getLayoutParams();
        params.width = width;
        params.height = width;
        picView3.setLayoutParams(params);

        params = picView4.getLayoutParams();
        params.width = width;
        params.height = width;
        picView4.setLayoutParams(params);

        params = picView5.getLayoutParams();
        params.width = width;
        params.height = width;
        picView5.setLayoutParams(params);


        params = picView6.getLayoutParams();
        params.width = 0;
        params.height = 0;
        picView6.setLayoutParams(params);

        ViewGroup.LayoutParams rlParams = getLayoutParams();
        params = picView1.getLayoutParams();
        // The height of two rows, the same as the four-image case: 662 in the example.
        rlParams.height = params.height + gap + width;
        setLayoutParams(rlParams);

        String url0 = imageUrls.get(0);
        String url1 = imageUrls.get(1);
        String url2 = imageUrls.get(2);
        String url3 = imageUrls.get(3);
        String url4 = imageUrls.get(4);


        GlideImageLoader.loadPlaceholderImage(getContext(), picView1, ApiUrls.getFullImageUrl(url0));
        picView1.setVisibility(VISIBLE);
        picView1.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView2, ApiUrls.getFullImageUrl(url1));
        picView2.setVisibility(VISIBLE);
        picView2.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView3, ApiUrls.getFullImageUrl(url2));
        picView3.setVisibility(VISIBLE);
        picView3.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView4, ApiUrls.getFullImageUrl(url3));
        picView4.setVisibility(VISIBLE);
        picView4.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView5, ApiUrls.getFullImageUrl(url4));
        picView5.setVisibility(VISIBLE);
        picView5.setOnClickListener(this);

        GlideImageLoader.clearImageTag(picView6);
        picView6.setImageBitmap(null);
        picView6.setVisibility(View.GONE);
        picView6.setOnClickListener(null);
    }

    /**
     * Fills all six slots in URL order. The container gets the same two-row height as the four-
     * and five-image layouts.
     */
    private void showSixPics(ArrayList<String> imageUrls) {
        final int gap = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_dynamic_pic_space);
        ViewGroup.LayoutParams params = picView1.getLayoutParams();
        final int width = (this.width - 2 * gap) / 3;
        params.width = width;
        params.height = width;
        picView1.setLayoutParams(params);


        params = picView2.getLayoutParams();
        params.width = width;
        params.height = width;
        picView2.setLayoutParams(params);


        params = picView3.getLayoutParams();
        params.width = width;
        params.height = width;
        picView3.setLayoutParams(params);

        params = picView4.getLayoutParams();
        params.width = width;
        params.height = width;
        picView4.setLayoutParams(params);

        params = picView5.getLayoutParams();
        params.width = width;
        params.height = width;
        picView5.setLayoutParams(params);


        params = picView6.getLayoutParams();
        params.width = width;
        params.height = width;
        picView6.setLayoutParams(params);

        ViewGroup.LayoutParams rlParams = getLayoutParams();
        params = picView1.getLayoutParams();
        // 326 + 10 + 326 = 662 for width 1000 and gap 10. Any URLs past the sixth get no slot.
        rlParams.height = params.height + gap + width;
        setLayoutParams(rlParams);

        String url0 = imageUrls.get(0);
        String url1 = imageUrls.get(1);
        String url2 = imageUrls.get(2);
        String url3 = imageUrls.get(3);
        String url4 = imageUrls.get(4);
        String url5 = imageUrls.get(5);


        GlideImageLoader.loadPlaceholderImage(getContext(), picView1, ApiUrls.getFullImageUrl(url0));
        picView1.setVisibility(VISIBLE);
        picView1.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView2, ApiUrls.getFullImageUrl(url1));
        picView2.setVisibility(VISIBLE);
        picView2.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView3, ApiUrls.getFullImageUrl(url2));
        picView3.setVisibility(VISIBLE);
        picView3.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView4, ApiUrls.getFullImageUrl(url3));
        picView4.setVisibility(VISIBLE);
        picView4.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView5, ApiUrls.getFullImageUrl(url4));
        picView5.setVisibility(VISIBLE);
        picView5.setOnClickListener(this);

        GlideImageLoader.loadPlaceholderImage(getContext(), picView6, ApiUrls.getFullImageUrl(url5));
        picView6.setVisibility(VISIBLE);
        picView6.setOnClickListener(this);
    }


    /**
     * Must be called before taps do anything, because onClick returns at once while this is null.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list and requests a refresh. If the width is already known, the refresh happens
     * here. Otherwise refreshPics returns early and onLayout finishes the job.
     */
    public void setImags(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        // This is set before refreshPics, so an early return for width 0 leaves the request
        // pending for onLayout.
        pendingRefresh = true;
        refreshPics();
    }

    /**
     * Starts the viewer with the tapped index and the PicItem list that onClick has just built.
     * The index refers to the full URL list, not to the slot number.
     */
    private void openLargePic(int position) {
        Intent intent = new Intent(context, LargePicActivity.class);
        intent.putExtra("POSITION", position);
        // picItems was filled by onClick just before this call. Called any other way, it may still
        // be null.
        intent.putExtra("LIST", picItems);
        // The viewer is started from the stored Activity, not from the view's context.
        activity.startActivity(intent);
    }

    /**
     * Listens on the visible slots only. Hidden slots have their listeners removed during each
     * refresh, so taps come from slots currently showing an image.
     */
    @Override
    public void onClick(View v) {
        // With no Activity set, a tap does nothing and the PicItem list is not built.
        if (activity == null)
            return;
        // The list is rebuilt from the current URLs on every tap, so it follows the last setImags
        // call even if no refresh has run since.
        picItems = new ArrayList<>();
        ArrayList<String> imageUrls = this.imageUrls;
        if (imageUrls != null&&imageUrls.size()!=0) {
            // Every URL is included, even past six, and each entry uses the same URL for its large
            // and thumbnail fields.
            for (int i = 0, size = imageUrls.size(); i < size; i++) {
                PicItem picItem = new PicItem();
                picItem.large = imageUrls.get(i);
                picItem.thum = this.imageUrls.get(i);
                picItems.add(picItem);
            }
        }
        // Each slot id is mapped to its index in the full URL list. Slot 4 opens position 3 for
        // five or six images. In the four-image layout, slot 4 shows the third URL and slot 5 the fourth.
        switch (v.getId()) {
            case R.id.iv_img1:
                openLargePic(0);
                break;
            case R.id.iv_img2:
                openLargePic(1);
                break;
            case R.id.iv_img3:
                openLargePic(2);
                break;
            case R.id.iv_img4:
                openLargePic(picCount == 4 ? 2 : 3);
                break;
            case R.id.iv_img5:
                openLargePic(picCount == 4 ? 3 : 4);
                break;
            case R.id.iv_img6:
                openLargePic(5);
                break;
            default:
                break;
        }
    }

    /**
     * The width only becomes known here. A refresh requested earlier runs at this point, using the
     * new width.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This is updated on every layout pass, but sizes are only recalculated when a refresh is
        // pending or setImags is called again.
        width = getWidth();
        // Without this check, every layout pass would recompute and reset the params. Each refresh
        // calls setLayoutParams, which itself asks for another layout.
        if (pendingRefresh) {
            refreshPics();
        }
    }
}
