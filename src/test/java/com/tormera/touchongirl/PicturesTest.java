/*
 * Drives the picture flow against the stub server: the category list, one category's grid, and the
 * tap game on a picture. It also covers the work saved on leaving a finished picture and how that
 * shows in the grid once it reloads. Helpers build each screen from an Intent carrying the extras
 * the real screens pass. They wait for server replies through waitFor and lay out the grid so
 * tiles can be clicked.
 */
package com.tormera.touchongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Start, the categories, the pictures of one and the tap game on a picture. */
public class PicturesTest extends AppTest {

    /** The pictures of a category, loaded and laid out. */
    ActivityController<Activity_FirstMenu> firstMenu(String catId) throws InterruptedException {
        ActivityController<Activity_FirstMenu> menu = Robolectric.buildActivity(Activity_FirstMenu.class,
                new Intent(context, Activity_FirstMenu.class).putExtra("catid", catId)).setup();
        RecyclerView rv = menu.get().imgesRecyclerView;
        // The adapter is set only when the server's reply arrives, so it is awaited before
        // anything reads the grid.
        waitFor(() -> rv.getAdapter() != null);
        // A layout pass creates the view holders; without it findViewHolderForAdapterPosition
        // gives null.
        rv.layout(0, 0, 1080, 1920);
        return menu;
    }

    @Test
    public void startListsCategoriesAndOpensOne() throws Exception {
        Activity_AfterSplash home = Robolectric.buildActivity(Activity_AfterSplash.class).setup().get();
        home.findViewById(R.id.li_start).performClick();
        Activity_Menu menu = Robolectric.buildActivity(Activity_Menu.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = menu.findViewById(R.id.lv_category);
        waitFor(() -> list.getAdapter() != null);
        // The stub server lists "Winter" second; index 1 of Activity_Menu's parallel lists then
        // gives id "2" below.
        assertEquals("Winter", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(1);
        Intent pictures = shadowOf(menu).getNextStartedActivity();
        assertEquals(Activity_FirstMenu.class.getName(), pictures.getComponent().getClassName());
        assertEquals("2", pictures.getStringExtra("catid"));
        assertEquals(1, pictures.getIntExtra("pos", -1));
    }

    @Test
    public void categoryShowsPicturesTwoToARowAndOpensTheGame() throws Exception {
        Activity_FirstMenu pictures = firstMenu("1").get();
        assertEquals(2, ((GridLayoutManager) pictures.imgesRecyclerView.getLayoutManager()).getSpanCount());
        // Category 1 holds three pictures, the second not yet finished on this fresh device.
        assertEquals(3, pictures.catimg.size());
        assertEquals("0", pictures.catimg.get(1).getImageStatus());

        pictures.imgesRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent game = shadowOf(pictures).getNextStartedActivity();
        assertEquals(Activity_FirstMenuImg.class.getName(), game.getComponent().getClassName());
        assertEquals("summer2.png", game.getStringExtra("categoryimg"));
        assertEquals("0", game.getStringExtra("ImageStatus"));
        assertEquals(1, game.getIntExtra("pos", -1));
    }

    Activity_FirstMenu answered(String catId) throws Exception {
        Activity_FirstMenu pictures = Robolectric.buildActivity(Activity_FirstMenu.class,
                new Intent(context, Activity_FirstMenu.class).putExtra("catid", catId)).setup().get();
        // Waits for the progress dialog shown during setup to close, which happens on a reply and
        // on a network error alike.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return pictures;
    }

    @Test
    public void unknownCategoryShowsNoPictures() throws Exception {
        // Category 99 yields no pictures, and the grid is left without an adapter.
        assertNull(answered("99").imgesRecyclerView.getAdapter());
    }

    @Test
    public void serverThatDoesNotAnswerClosesProgress() throws Exception {
        // Nothing listens on a port just found free, so the request fails with a connection error;
        // useStubServer restores the real address before the next test.
        useServer("http://127.0.0.1:" + freePort() + "/");
        assertNull(answered("1").imgesRecyclerView.getAdapter());
    }

    Activity_FirstMenuImg game(String imageStatus) {
        return Robolectric.buildActivity(Activity_FirstMenuImg.class, new Intent(context, Activity_FirstMenuImg.class)
                .putExtra("categoryimg", "summer1.png").putExtra("ImageStatus", imageStatus)).setup().get();
    }

    @Test
    public void tapsCountDownAndTheLastOneBlowsTheCoverAway() {
        Activity_FirstMenuImg game = game("0");
        // Every tap but the last lowers cover 1's counter: if intT1 is 3, the text reads 2 then 1,
        // and the third tap hides the cover.
        for (int left = game.intT1 - 1; left > 0; left--) {
            game.relativeLl1.performClick();
            assertEquals("" + left, game.textviewFirst.getText().toString());
        }
        assertEquals(View.VISIBLE, game.relativeLl1.getVisibility());
        game.relativeLl1.performClick();
        assertEquals(View.INVISIBLE, game.relativeLl1.getVisibility());
        // One second of looper time outlasts the 500 ms ExplosionField animation, whose end action
        // hides the image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, game.imgView1.getVisibility());
    }

    @Test
    public void finishedPictureShowsNoCovers() {
        Activity_FirstMenuImg game = game("1");
        assertEquals(View.GONE, game.relativeLl1.getVisibility());
        assertEquals(View.GONE, game.relativeLl3.getVisibility());
        assertEquals(View.GONE, game.imgView2.getVisibility());
    }

    @Test
    public void backWithAllCoversGoneSavesTheWork() throws Exception {
        // Both runs share one device: picture 2 is left with system back, then picture 0 with the
        // back image, and picture 1 stays unsaved throughout.
        leaveFinishedPicture(2, Activity_FirstMenuImg::onBackPressed);
        leaveFinishedPicture(0, game -> game.backImg.performClick());
    }

    void leaveFinishedPicture(int pos, Consumer<Activity_FirstMenuImg> back) throws Exception {
        ActivityController<Activity_FirstMenu> pictures = firstMenu("1");
        pictures.get().imgesRecyclerView.findViewHolderForAdapterPosition(pos).itemView.performClick();
        Activity_FirstMenuImg game = Robolectric.buildActivity(Activity_FirstMenuImg.class,
                shadowOf(pictures.get()).getNextStartedActivity()).setup().get();
        // Each cover takes as many taps as its counter, intT1, intT2 or intT3, to clear.
        for (int i = 0; i < game.intT1; i++) game.relativeLl1.performClick();
        for (int i = 0; i < game.intT2; i++) game.relativeLl2.performClick();
        for (int i = 0; i < game.intT3; i++) game.relativeLl3.performClick();

        back.accept(game);
        // The default is the opposite of the expected value, so a missing extra fails the assert.
        assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("isview", false));
        assertEquals(pos, shadowOf(game).getResultIntent().getIntExtra("pos", -1));
        // The game does not close on back at once; it finishes only after the save round trip,
        // whose dialog is closed by then.
        assertFalse(game.isFinishing());
        waitFor(game::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Bringing the grid back to the front makes it fetch the pictures again, now with the
        // saved status.
        pictures.pause().stop().restart().start().resume();
        waitFor(() -> "1".equals(pictures.get().catimg.get(pos).getImageStatus()));
        assertEquals("0", pictures.get().catimg.get(1).getImageStatus());
    }

    @Test
    public void backWithACoverLeftSavesNothing() {
        Activity_FirstMenuImg game = game("0");
        for (int i = 0; i < game.intT1; i++) game.relativeLl1.performClick();

        game.onBackPressed();
        // Default true, so this passes only when isview is present and false.
        assertFalse(shadowOf(game).getResultIntent().getBooleanExtra("isview", true));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
