/*
 * Robolectric tests placed in the same package as KeyedEntry and ProgressHelper, so they can reach
 * the package-private KeyedEntry and ProgressHelper's protected constructor and init. Recorder
 * captures each per-view progress call. That lets a test check which views a helper targets and
 * with what value. The entry helper builds KeyedEntry values, which have no constructor arguments.
 */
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

    /** A ProgressHelper that records the views and progress that setProgress(float) hands on. */
    static class Recorder extends ProgressHelper {
        /**
         * The views in call order, paired by index with the values in progress.
         */
        final List<View> views = new ArrayList<>();
        final List<Float> progress = new ArrayList<>();

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void setProgress(View view, float value) {
            views.add(view);
            progress.add(value);
        }
    }

    private static KeyedEntry entry(int key, int value) {
        KeyedEntry entry = new KeyedEntry();
        entry.key = key;
        entry.value = value;
        return entry;
    }

    /**
     * The children are first, helper, second and another Recorder. With no referenced ids, the
     * helper skips itself and the other Recorder, so only first and second get 0.5. After second's
     * id is referenced, only second is hit.
     */
    @Test
    public void setProgressReachesReferencedViewsOrElseEverySiblingButHelpers() {
        ConstraintLayout parent = new ConstraintLayout(context);
        View first = new View(context);
        View second = new View(context);
        // Ids are needed so that setReferencedIds can find second later.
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

        // Only the view list is cleared; the progress list keeps its earlier entries.
        helper.views.clear();
        helper.setReferencedIds(new int[] {second.getId()});
        helper.setProgress(0.25f);
        assertEquals(Collections.singletonList(second), helper.views);
    }

    @Test
    public void initReadsOnShowAndOnHide() {
        Recorder helper = new Recorder(context);
        // Only onShow is set here, so onHide keeps its false default until the second init.
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true").build());
        assertTrue(helper.isUsedOnShow());
        assertFalse(helper.isUsedOnHide());
        helper.init(Robolectric.buildAttributeSet().addAttribute(R.attr.onHide, "true").build());
        assertTrue(helper.isUsedOnHide());
    }

    @Test
    public void entriesOrderByKeyAlone() {
        KeyedEntry third = entry(3, 0);
        KeyedEntry first = entry(1, 9);
        KeyedEntry second = entry(2, 5);
        // The values run against the keys. Sorting by value would give third (0), second (5),
        // first (9), so the expected order proves that keys alone decide.
        List<KeyedEntry> entries = new ArrayList<>(Arrays.asList(third, first, second));
        Collections.sort(entries);
        assertEquals(Arrays.asList(first, second, third), entries);
        assertEquals(0, entry(4, 1).compareTo(entry(4, 7)));
    }
}
