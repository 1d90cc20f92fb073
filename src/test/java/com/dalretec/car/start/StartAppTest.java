/*
 * Walks a first launch from the launcher activity through the three-page guide into the main
 * screen, checking that the enter button appears only on the last page, closing the launch ad,
 * then reading back every visible text and saving a PNG of the window. A second start of the
 * launcher must lead straight to the main screen. A separate test leaves the guide by dragging
 * past its last page. collectTexts and saveScreenshot both work on the window's decor view.
 */
package com.dalretec.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.ui.logo.GuideActivity;
import com.dalretec.car.ui.logo.LogoActivity;
import com.dalretec.car.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * S1 and the README's start command: the launcher screen, the guide on the first launch, the home
 * feed; its visible texts are printed and a screenshot saved to target/screenshots/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartAppTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenTheHomeFeed() throws Exception {
        LogoActivity logo = start(LogoActivity.class);
        idleFor(1100);
        GuideActivity guide = follow(logo, GuideActivity.class);
        assertTrue(logo.isFinishing());
        View once = guide.findViewById(R.id.tv_once_tiyan);
        ViewPager pager = ((ConvenientBanner) guide.findViewById(R.id.logo_cb_banner)).getViewPager();
        // The banner has three pages, indices 0 to 2, so page 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        // Passing false jumps without a scroll animation, so the button's visibility can be
        // checked at once without idling.
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, once.getVisibility());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, once.getVisibility());
        click(guide, R.id.tv_once_tiyan);
        MainActivity main = follow(guide, MainActivity.class);
        // The main screen's reply is let through first; the ad check then polls until the popup is
        // visible.
        waitForReply();
        // The launch ad covers the feed until it is closed.
        waitFor(() -> main.findViewById(R.id.rllt_popu).getVisibility() == View.VISIBLE);
        click(main, R.id.iv_delete);
        idleFor(500);

        View decor = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // Starting at the decor view takes in text from the whole window, not only the content
        // view.
        collectTexts(decor, texts);
        System.out.println("Main screen texts: " + texts);
        assertTrue(texts.contains("杭州市"));
        assertTrue(texts.contains("全合成机油 5W-30 4L"));
        // One TextView holds both lines, so the expected string carries the newline.
        assertTrue(texts.contains("西湖汽车服务中心\n立即查看"));
        saveScreenshot(decor, new File("target/screenshots/main.png"));

        // Later launches go straight to the main screen.
        LogoActivity again = start(LogoActivity.class);
        idleFor(1100);
        follow(again, MainActivity.class);
    }

    @Test
    public void swipingPastTheLastGuidePageOpensTheMainScreen() {
        LogoActivity logo = start(LogoActivity.class);
        idleFor(1100);
        GuideActivity guide = follow(logo, GuideActivity.class);
        ViewPager pager = ((ConvenientBanner) guide.findViewById(R.id.logo_cb_banner)).getViewPager();
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();
        // A negative drag moves the pager toward a page after the last one, which the guide
        // answers by opening the main screen.
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        idleFor(1000);
        follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    private static void saveScreenshot(View decor, File png) throws Exception {
        // The bitmap takes the decor's laid-out size; createBitmap rejects a zero width or height,
        // so the window must have been laid out first.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/screenshots when it is missing, relative to the working directory of the
        // test run.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all of its children, so texts inside
        // a hidden container are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; texts are added in pre-order, parent before children and
        // children in index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
