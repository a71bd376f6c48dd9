package androidx.constraintlayout.motion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** An h_2 that records the views and progress that setProgress hands to x. */
    static class Recorder extends h_2 {
        final List<View> views = new ArrayList<>();
        final List<Float> progress = new ArrayList<>();

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void x(View view, float f) {
            views.add(view);
            progress.add(f);
        }
    }

    private static f entry(int k, int l) {
        f entry = new f();
        entry.k = k;
        entry.l = l;
        return entry;
    }

    @Test
    public void setProgressReachesReferencedViewsOrElseEverySiblingButHelpers() {
        ConstraintLayout parent = new ConstraintLayout(context);
        View first = new View(context);
        View second = new View(context);
        first.setId(View.generateViewId());
        second.setId(View.generateViewId());
        Recorder helper = new Recorder(context);
        parent.addView(first);
        parent.addView(helper);
        parent.addView(second);
        parent.addView(new Recorder(context));

        helper.setProgress(0.5f);
        assertEquals(0.5f, helper.getProgress(), 0f);
        assertEquals(Arrays.asList(first, second), helper.views);
        assertEquals(Arrays.asList(0.5f, 0.5f), helper.progress);

        helper.views.clear();
        helper.setReferencedIds(new int[] {second.getId()});
        helper.setProgress(0.25f);
        assertEquals(Collections.singletonList(second), helper.views);
    }

    @Test
    public void initReadsOnShowAndOnHide() {
        Recorder helper = new Recorder(context);
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true").build());
        assertTrue(helper.v());
        assertFalse(helper.u());
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.onHide, "true").build());
        assertTrue(helper.u());
    }

    @Test
    public void fOrdersByKAlone() {
        f third = entry(3, 0);
        f first = entry(1, 9);
        f second = entry(2, 5);
        List<f> entries = new ArrayList<>(Arrays.asList(third, first, second));
        Collections.sort(entries);
        assertEquals(Arrays.asList(first, second, third), entries);
        assertEquals(0, entry(4, 1).compareTo(entry(4, 7)));
    }
}
