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
 * Holds a progress value and pushes it to a set of sibling views through x, which does nothing in
 * this class.
 */
public class h_2 extends ConstraintHelper implements MotionLayout.TransitionListener {
    private boolean t;
    private boolean u;
    protected View[] w;
    private float v;

    public boolean u() {
        return this.u;
    }

    protected h_2(Context context) {
        super(context);
    }

    public boolean t() {
        return false;
    }

    public float getProgress() {
        return this.v;
    }

    public boolean v() {
        return this.t;
    }

    @Override
    protected void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == R.styleable.MotionHelper_onShow) {
                    // Each flag keeps its current value as the default when the attribute has no
                    // value.
                    this.t = obtainStyledAttributes.getBoolean(index, this.t);
                } else if (index == R.styleable.MotionHelper_onHide) {
                    this.u = obtainStyledAttributes.getBoolean(index, this.u);
                }
            }
            // The TypedArray must be recycled once all indexes have been read.
            obtainStyledAttributes.recycle();
        }
    }

    public void setProgress(float f) {
        this.v = f;
        int i = 0;
        // referenced views get the progress; without any, every sibling except other helpers does
        if (this.mCount > 0) {
            // w is rebuilt from the parent on every call, and this branch needs the parent to be a
            // ConstraintLayout.
            this.w = getViews((ConstraintLayout) getParent());
            while (i < this.mCount) {
                x(this.w[i], f);
                i++;
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            View childAt = viewGroup.getChildAt(i);
            // Other h_2 views are skipped, so helpers never pass progress to each other.
            if (!(childAt instanceof h_2)) {
                x(childAt, f);
            }
            i++;
        }
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionCompleted(MotionLayout j_2Var, int i) {
    }

    /**
     * Does nothing here; setProgress calls it once for every target view.
     */
    public void x(View view, float f) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionChange(MotionLayout j_2Var, int i, int i2, float f) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionStarted(MotionLayout j_2Var, int i, int i2) {
    }

    @Override // androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
    public void onTransitionTrigger(MotionLayout j_2Var, int i, boolean z, float f) {
    }

    public void w(Canvas canvas) {
    }
}
