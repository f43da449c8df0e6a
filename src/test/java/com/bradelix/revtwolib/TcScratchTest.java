package com.bradelix.revtwolib;
import com.bradelix.revtwolibcore.TicketManager;
import com.bradelix.revtwolibmodels.responses.KBResponse;
import com.bradelix.testing.TestHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class TcScratchTest {
    @Test
    public void t() throws Exception {
        TestHost host = new TestHost().register(false);
        KBAnswersActivity a = org.robolectric.Robolectric.buildActivity(KBAnswersActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.rv_knowledge_base);
        for (int i = 0; i < 100; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("ADAPTER " + list.getAdapter() + " loader " + a.findViewById(R.id.pb_loader).getVisibility());
    }
}
