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
        TestHost.Result<KBResponse> r = new TestHost.Result<>();
        new TicketManager().getKBAnswers(host.context, "", null, r);
        TestHost.await(() -> r.done);
        System.out.println("VALUE " + r.value + " ERR " + r.error);
        if (r.error != null) r.error.printStackTrace();
        if (r.value != null) System.out.println(new com.google.gson.Gson().toJson(r.value));
    }
}
