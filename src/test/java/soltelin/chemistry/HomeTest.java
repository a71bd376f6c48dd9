package soltelin.chemistry;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsTitleAndTopics() throws Exception {
        AppCompatActivity home = StartApp.launch();
        TextView title = (TextView) home.getSupportActionBar().getCustomView();
        assertEquals(context.getString(R.string.app_name), title.getText().toString());
        RecyclerView list = home.findViewById(R.id.recyclerview_main);
        String[] topics = context.getResources().getStringArray(R.array.topics);
        assertEquals(topics.length, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(topics[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }
}
