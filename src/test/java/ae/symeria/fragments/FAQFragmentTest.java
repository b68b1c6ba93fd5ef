/*
 * Opens Settings' Questions and answers from the drawer and checks that the FAQ expands step by
 * step. A question stays hidden until its topic is tapped, and tapping one question shows its
 * answer but not another question's answer.
 */
package ae.symeria.fragments;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.symeria.AppDriver;
import ae.symeria.buyer.BuyerDashBoardActivity;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.openDrawer;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Settings' Questions and answers, the buyer's FAQ. */
@RunWith(RobolectricTestRunner.class)
public class FAQFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void aTopicOpensItsQuestionsAndAQuestionItsAnswer() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(home);
        AppDriver.tap(home, "Settings");
        AppDriver.tap(home, "Questions and answers");
        // The whole decor view is searched, so a match anywhere on screen counts. A null from find
        // means the text is not shown.
        View screen = home.getWindow().getDecorView();
        assertNull(AppDriver.find(screen, "Can I cancel an order?"));

        AppDriver.tap(home, "Orders");
        AppDriver.tap(home, "Can I cancel an order?");
        assertNotNull(AppDriver.find(screen, "Yes, until the shop accepts it."));
        assertNull(AppDriver.find(screen, "Open the delivered order and tap Return."));
    }
}
