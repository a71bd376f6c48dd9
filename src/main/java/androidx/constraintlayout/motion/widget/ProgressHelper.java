/*
 * Implements MotionLayout's transition listener, but every callback is empty, so the stored
 * progress changes only through setProgress(float). That method records the value, then calls the
 * per-view hook once for each target. When referenced ids are set, the targets are those views.
 * Otherwise the targets are all children of the parent except ProgressHelper instances, which
 * includes the helper itself. init reads two boolean MotionHelper attributes into flags that the
 * getters expose. Subclasses act on progress by overriding the per-view hook.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.R;

/**
 * Holds a progress value and pushes it to a set of sibling views through setProgress(View, float),
 * which does nothing in this class.
 */
public class ProgressHelper extends ConstraintHelper implements MotionLayout.TransitionListener {
    /**
     * Both flags stay false unless init finds the matching attribute.
     */
    private boolean mUseOnShow;
    private boolean mUseOnHide;
    /**
     * Written only by the referenced-ids branch of setProgress(float); holds the views from the
     * last such call.
     */
    protected View[] views;
    /**
     * The last value passed to setProgress(float), returned by getProgress.
     */
    private float mProgress;

    public boolean isUsedOnHide() {
        return this.mUseOnHide;
    }

    protected ProgressHelper(Context context) {
        super(context);
    }

    public boolean isDecorator() {
        return false;
    }

    public float getProgress() {
        return this.mProgress;
    }

    public boolean isUsedOnShow() {
        return this.mUseOnShow;
    }

    @Override
    protected void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // Null attributes, as when a helper is built in code, leave both flags unchanged.
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                // getIndex maps the i-th attribute actually present to its styleable index, so
                // attributes that are not set are never visited.
                int index = typedArray.getIndex(i);
                if (index == R.styleable.MotionHelper_onShow) {
                    // Each flag keeps its current value as the default when the attribute has no
                    // value.
                    this.mUseOnShow = typedArray.getBoolean(index, this.mUseOnShow);
                } else if (index == R.styleable.MotionHelper_onHide) {
                    this.mUseOnHide = typedArray.getBoolean(index, this.mUseOnHide);
                }
            }
            // The TypedArray must be recycled once all indexes have been read.
            typedArray.recycle();
        }
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        // Both loops below share i, and a call runs only one of them.
        int i = 0;
        // referenced views get the progress; without any, every sibling except other helpers does
        if (this.mCount > 0) {
            // views is rebuilt from the parent on every call, and this branch needs the parent to be
            // a ConstraintLayout.
            this.views = getViews((ConstraintLayout) getParent());
            // mCount is the number of referenced ids, and only the first mCount entries of views
            // are visited. With one referenced id, exactly one view is passed the progress.
            while (i < this.mCount) {
                setProgress(this.views[i], progress);
                i++;
            }
            return;
        }
        // Here the parent need only be a ViewGroup. Example: children first, this helper, second
        // and another helper give calls for first and second only.
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            View childAt = viewGroup.getChildAt(i);
            // Other ProgressHelper views are skipped, so helpers never pass progress to each other.
            if (!(childAt instanceof ProgressHelper)) {
                setProgress(childAt, progress);
            }
            i++;
        }
    }

    /**
     * Empty: MotionLayout transition events never move mProgress.
     */
    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }

    /**
     * Does nothing here; setProgress(float) calls it once for every target view.
     */
    public void setProgress(View view, float progress) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }

    /**
     * Empty hook that takes a Canvas; nothing in this class calls it.
     */
    public void onPreDraw(Canvas canvas) {
    }
}
