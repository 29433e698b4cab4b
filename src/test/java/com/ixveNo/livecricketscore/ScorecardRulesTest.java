package com.ixveNo.livecricketscore;

import static com.ixveNo.livecricketscore.MatchDetailTest.homeCard;
import static com.ixveNo.livecricketscore.MatchDetailTest.open;
import static com.ixveNo.livecricketscore.MatchDetailTest.page;
import static com.ixveNo.livecricketscore.MatchDetailTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixveNo.livecricketscore.Fragment.ScoreFrag;

import org.junit.Test;

/**
 * The scorecard's status colour and its empty and error paths.
 */
public class ScorecardRulesTest extends AppTest {

    @Test
    public void statusColourAndEmptyAndErrorPaths() {
        View complete = page(open(homeCard(MatchDetailTest.COMPLETE)), ScoreFrag.class);
        showing(complete, "Northland won by 24 runs", "NTH", "265-2(50)", "SVL", "241-2(50)");
        assertEquals(complete.getResources().getColor(R.color.blue_500),
                ((TextView) complete.findViewById(R.id.tvStatus)).getCurrentTextColor());

        View preview = page(open(homeCard(MatchDetailTest.PREVIEW)), ScoreFrag.class);
        showing(preview, "Score Card Not Available");
        assertFalse(preview.findViewById(R.id.llContent).isShown());

        // a card whose match the service does not know
        Intent unknown = homeCard(MatchDetailTest.LIVE).putExtra("dataPath", "9999");
        View missing = page(open(unknown), ScoreFrag.class);
        showing(missing, "Scorecard not found");
        assertFalse(missing.findViewById(R.id.llContent).isShown());
    }
}
