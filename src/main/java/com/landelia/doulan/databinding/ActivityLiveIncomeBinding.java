/*
 * Binds the activity_live_income layout, a ConstraintLayout root holding an icon, ten text views,
 * three divider views and an included title section. inflate inflates the layout without attaching
 * it and passes the root to bind, which finds fifteen children in order and throws on the first
 * missing ID. The title section is handled differently: its view is found like the others and then
 * handed to TopLayoutBinding.bind, so the result holds a nested binding rather than a plain view.
 * All fields are final and are set only through the private constructor.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * View Binding for ActivityLiveIncomeBinding
 */
public final class ActivityLiveIncomeBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView iconView;
    
    @NonNull
    public final TextView firstTextView;
    
    @NonNull
    public final TextView secondTextView;
    
    @NonNull
    public final TextView thirdTextView;
    
    @NonNull
    public final TextView fourthTextView;
    
    /**
     * Nested binding built from the view found under R.id.title, rather than a direct view
     * reference.
     */
    @NonNull
    public final TopLayoutBinding titleBinding;
    
    @NonNull
    public final TextView infoView;
    
    @NonNull
    public final TextView priceView;
    
    @NonNull
    public final TextView amountView;
    
    @NonNull
    public final TextView totalView;
    
    @NonNull
    public final TextView balanceView;
    
    @NonNull
    public final TextView detailView;
    
    @NonNull
    public final View topDivider;
    
    @NonNull
    public final View middleDivider;
    
    @NonNull
    public final View bottomDivider;
    
    /**
     * Takes sixteen references, the root plus the fifteen values that bind looks up or derives, in
     * the same order that bind passes them.
     */
    private ActivityLiveIncomeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView,
            @NonNull TopLayoutBinding titleBinding,
            @NonNull TextView infoView,
            @NonNull TextView priceView,
            @NonNull TextView amountView,
            @NonNull TextView totalView,
            @NonNull TextView balanceView,
            @NonNull TextView detailView,
            @NonNull View topDivider,
            @NonNull View middleDivider,
            @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.titleBinding = titleBinding;
        this.infoView = infoView;
        this.priceView = priceView;
        this.amountView = amountView;
        this.totalView = totalView;
        this.balanceView = balanceView;
        this.detailView = detailView;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityLiveIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, for callers that place the returned root
        // themselves.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityLiveIncomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the root of the layout as inflate's return value; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_live_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityLiveIncomeBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block to the shared throw below, leaving
        // id at the ID that was being searched for.
        missingId: {
            // Lookups run in a fixed order and each one overwrites id first. For a layout missing
            // both R.id.textView57 and R.id.view28, the exception names only textView57, because
            // the block exits at the first failure.
            id = 2131297465;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.textView55;
            TextView firstTextView = rootView.findViewById(id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.textView57;
            TextView secondTextView = rootView.findViewById(id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.textView59;
            TextView thirdTextView = rootView.findViewById(id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.textView61;
            TextView fourthTextView = rootView.findViewById(id);
            if (fourthTextView == null) {
                break missingId;
            }

            // The title entry is first checked as a plain View, so a missing R.id.title is
            // reported by this method's own exception before TopLayoutBinding is involved.
            id = R.id.title;
            View titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            // The found view is passed on whole; any checks on its own children happen inside
            // TopLayoutBinding.bind, before the remaining lookups below run.
            TopLayoutBinding titleBinding = TopLayoutBinding.bind(titleView);

            id = R.id.infoView;
            TextView infoView = rootView.findViewById(id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.priceView;
            TextView priceView = rootView.findViewById(id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextView amountView = rootView.findViewById(id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.totalView;
            TextView totalView = rootView.findViewById(id);
            if (totalView == null) {
                break missingId;
            }

            id = R.id.balanceView;
            TextView balanceView = rootView.findViewById(id);
            if (balanceView == null) {
                break missingId;
            }

            id = R.id.detailView;
            TextView detailView = rootView.findViewById(id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.view26;
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.view27;
            View middleDivider = rootView.findViewById(id);
            if (middleDivider == null) {
                break missingId;
            }

            id = R.id.view28;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException, and only after all fifteen lookups have succeeded.
            return new ActivityLiveIncomeBinding((ConstraintLayout) rootView, iconView, firstTextView,
                    secondTextView, thirdTextView, fourthTextView, titleBinding, infoView,
                    priceView, amountView, totalView, balanceView, detailView, topDivider,
                    middleDivider, bottomDivider);
        }
        // Builds the message from the resource name of the failed ID, for example one ending in
        // view27 when the middle divider is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
