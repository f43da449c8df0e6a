/*
 * Drives the library end to end inside a Robolectric test. It starts a local backend with one
 * product, points BradeLix at that backend's URL, registers and sets a user, then opens the
 * my-tickets, chat, community and knowledge-base screens in that order. After each action the test
 * blocks in await, which pumps the main looper until the screen's list or progress view shows that
 * the network answer has arrived. Then show lays the screen out, prints its texts and saves a
 * picture of it. The chat screen is built from the intent that the ticket list started, so it gets
 * whatever that intent carries for the tapped ticket.
 */
package com.bradelix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.backend.BackendStandIn;
import com.bradelix.revtwolib.BradeLix;
import com.bradelix.revtwolib.ChatActivity;
import com.bradelix.revtwolib.CommunityActivity;
import com.bradelix.revtwolib.KBAnswersActivity;
import com.bradelix.revtwolib.MyTicketActivity;
import com.bradelix.revtwolib.R;
import com.bradelix.revtwolibmodels.callback.Callback;
import com.bradelix.revtwolibmodels.enumerations.ModeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A host app in short, run under Robolectric: starts the stand-in backend, registers with it, then opens the
 * library's screens as a user would, printing each screen's texts and saving a picture of it in target/example.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {
    /**
     * The product key and secret are used twice: once to add the product to the backend and once
     * to call initialize. Registration only matches that product while both places use the same
     * two values.
     */
    private static final String PRODUCT_KEY = "example-product";
    private static final String SECRET_KEY = "example-secret";

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The backend is built from two string resources and one product, and is started before
        // anything else. Its URL is known only after start, which is why setDomain comes next.
        BackendStandIn backend = new BackendStandIn(context.getString(R.string.pubkey), context.getString(R.string.subkey))
                .addProduct(PRODUCT_KEY, SECRET_KEY, 1, "example").start();
        // This call must come before initialize, because every request URL is built from the
        // domain when the request is made.
        BradeLix.setDomain(backend.getUrl());

        // The anonymous callback can only write to an effectively final variable, so the result
        // goes into a one-element array. It holds the text "registered" on success or the
        // Throwable on error, and stays null until the answer is delivered.
        final Object[] registered = new Object[1];
        BradeLix.initialize(PRODUCT_KEY, SECRET_KEY, ModeEnum.DEVELOPMENT, false, context, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                registered[0] = "registered";
            }

            @Override
            public void onError(Throwable error) {
                registered[0] = error;
            }
        });
        // The wait ends on either outcome. An error is only printed, not thrown, so the run goes
        // on to the screens even when registration failed.
        await(() -> registered[0] != null);
        System.out.println("BradeLix.initialize: " + registered[0]);
        BradeLix.setUser("Ada Example", "ada@example.com", context);

        // My tickets: ask a question, wait for the list to show it (header + ticket).
        MyTicketActivity myTickets = Robolectric.setupActivity(MyTicketActivity.class);
        ((TextView) myTickets.findViewById(R.id.input)).setText("How do I export my data?");
        myTickets.findViewById(R.id.submit).performClick();
        RecyclerView ticketList = myTickets.findViewById(R.id.list);
        // The list shows a header row plus one row per ticket, so a count of 2 means the question
        // asked above is listed. Child 1 is therefore that ticket's row.
        await(() -> ticketList.getAdapter().getItemCount() >= 2);
        show(myTickets, "my-tickets");

        // Tap the ticket row: MyTicketActivity starts the chat; open what it started and send a message.
        ticketList.getChildAt(1).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(myTickets).getNextStartedActivity()).setup().get();
        ((TextView) chat.findViewById(R.id.messageBody)).setText("I found the Export button, thanks!");
        chat.findViewById(R.id.send).performClick();
        RecyclerView messages = chat.findViewById(R.id.list);
        // A count of at least 2 means the sent message appears in the list next to at least one
        // other row.
        await(() -> messages.getAdapter().getItemCount() >= 2);
        show(chat, "chat");

        CommunityActivity community = Robolectric.setupActivity(CommunityActivity.class);
        // The screen hides its progress view once the community list has loaded, so GONE is the
        // sign that it is ready to picture.
        await(() -> community.findViewById(R.id.progress).getVisibility() == View.GONE);
        show(community, "community");

        KBAnswersActivity kb = Robolectric.setupActivity(KBAnswersActivity.class);
        RecyclerView answers = kb.findViewById(R.id.rv_knowledge_base);
        // The adapter is attached only once the answers have arrived, so a null adapter means the
        // screen is still loading.
        await(() -> answers.getAdapter() != null);
        show(kb, "knowledge-base");

        // The backend is stopped only when every step above has succeeded, because a timeout or
        // other exception leaves the method before this line.
        backend.stop();
    }

    /** Lays the screen out at 1080x1920, prints its visible texts and writes target/example/<name>.png. */
    private static void show(Activity activity, String name) throws Exception {
        // The decor view is measured and laid out with EXACTLY specs, so every picture is
        // 1080x1920 whatever display Robolectric reports.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);

        // Drawing into the bitmap needs the layout done above; the test's NATIVE graphics mode
        // makes the draw produce real pixels. The PNG format ignores the quality argument of 100.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/example");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so texts inside a
        // hidden container are never listed. The texts come out depth-first, in the order the
        // children are drawn.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Runs the main looper, where Volley and Firebase deliver, until the condition holds (10 s at most). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only when the condition is false. A condition that becomes true
        // on the last poll still passes, while one still false after 10 s throws an
        // AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep leaves time for background threads to post their results before the
            // next idle runs them.
            Thread.sleep(5);
        }
        // One more idle after the condition holds runs any work that the satisfying callback
        // posted, so the screen is settled before show reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
