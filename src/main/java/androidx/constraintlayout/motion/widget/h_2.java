package androidx.constraintlayout.motion.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b;
import androidx.constraintlayout.widget.i_2;

/**
 * Holds a progress value and pushes it to a set of sibling views through x, which does nothing in
 * this class.
 */
public class h_2 extends b implements j_2.d_2 {
    private boolean t;
    private boolean u;
    protected View[] w;
    private float v;

    public boolean u() {
        return this.u;
    }

    protected h_2() {
        super(null);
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
    protected void m(AttributeSet attributeSet) {
        super.m(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, i_2.B6);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == i_2.D6) {
                    // Each flag keeps its current value as the default when the attribute has no
                    // value.
                    this.t = obtainStyledAttributes.getBoolean(index, this.t);
                } else if (index == i_2.C6) {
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
        if (this.l > 0) {
            // w is rebuilt from the parent on every call, and this branch needs the parent to be a
            // ConstraintLayout.
            this.w = l((ConstraintLayout) getParent());
            while (i < this.l) {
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

    @Override // androidx.constraintlayout.motion.widget.j_2.d_2
    public void c(j_2 j_2Var, int i) {
    }

    /**
     * Does nothing here; setProgress calls it once for every target view.
     */
    public void x(View view, float f) {
    }

    @Override // androidx.constraintlayout.motion.widget.j_2.d_2
    public void a(j_2 j_2Var, int i, int i2, float f) {
    }

    @Override // androidx.constraintlayout.motion.widget.j_2.d_2
    public void b(j_2 j_2Var, int i, int i2) {
    }

    public void w(Canvas canvas) {
    }
}
