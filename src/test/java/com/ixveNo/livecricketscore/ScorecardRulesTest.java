/*
 * Drives the score page of a match detail screen and checks what it shows for three cards: a
 * complete match with its blue status, a preview, and a live card pointed at a match id the
 * service does not know. The last two must show their message and keep the content block hidden.
 * The second test counts player-name lookups against a local HTTP server that
 * Constant.getPlayerProfile is pointed at, and checks that a 404 is never retried. It also checks
 * that a row rebound before a slow reply arrives ends up with the newer player's name.
 */
package com.ixveNo.livecricketscore;

import static com.ixveNo.livecricketscore.MatchDetailTest.homeCard;
import static com.ixveNo.livecricketscore.MatchDetailTest.laidOut;
import static com.ixveNo.livecricketscore.MatchDetailTest.open;
import static com.ixveNo.livecricketscore.MatchDetailTest.page;
import static com.ixveNo.livecricketscore.MatchDetailTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveNo.livecricketscore.Adapter.AdptrBatsman;
import com.ixveNo.livecricketscore.Fragment.ScoreFrag;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The scorecard's status colour, its empty and error paths, and its per-player name lookups.
 */
public class ScorecardRulesTest extends AppTest {

    @Test
    public void statusColourAndEmptyAndErrorPaths() {
        View complete = page(open(homeCard(MatchDetailTest.COMPLETE)), ScoreFrag.class);
        showing(complete, "Northland won by 24 runs", "NTH", "265-2(50)", "SVL", "241-2(50)");
        // getColor(int) returns the resolved colour value, so it compares directly with the text's
        // current colour.
        assertEquals(complete.getResources().getColor(R.color.blue_500),
                ((TextView) complete.findViewById(R.id.tvStatus)).getCurrentTextColor());

        View preview = page(open(homeCard(MatchDetailTest.PREVIEW)), ScoreFrag.class);
        showing(preview, "Score Card Not Available");
        // isShown is false when llContent or any ancestor is not visible, so this holds however
        // the page hides the block.
        assertFalse(preview.findViewById(R.id.llContent).isShown());

        // a card whose match the service does not know
        Intent unknown = homeCard(MatchDetailTest.LIVE).putExtra("dataPath", "9999");
        View missing = page(open(unknown), ScoreFrag.class);
        showing(missing, "Scorecard not found");
        // The unknown-id path must hide the content just as the preview path does, not leave stale
        // or empty rows showing.
        assertFalse(missing.findViewById(R.id.llContent).isShown());
    }

    /** Waits about ms milliseconds, idling the main looper so that replies arrive. */
    static void idleFor(long ms) {
        // end is fixed once so the lambda can capture it; the wait stops at the first check after
        // end passes, so it may run slightly longer than ms.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void nameLookupsAskOnceAndKeepToTheirRow() throws IOException {
        View score = page(open(homeCard(MatchDetailTest.LIVE)), ScoreFrag.class);
        showing(score, "SVL", "248-2(50)");
        // a profile endpoint that counts its requests: gone/ answers 404, late/ a name after 0.5 s
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back from getAddress when building base.
        HttpServer profiles = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets several lookups be served at once, so a late/ request sleeping 500 ms
        // does not hold up the others.
        profiles.setExecutor(Executors.newCachedThreadPool());
        profiles.createContext("/", ex -> {
            hits.incrementAndGet();
            boolean late = ex.getRequestURI().getPath().startsWith("/late/");
            try { Thread.sleep(late ? 500 : 0); } catch (InterruptedException e) { }
            // The 404 replies carry this same name body, so a row that still shows a name after a
            // 404 would reveal that the status was ignored.
            byte[] body = "{\"info\":{\"name\":\"Late Name\"}}".getBytes();
            ex.sendResponseHeaders(late ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        profiles.start();
        String base = "http://127.0.0.1:" + profiles.getAddress().getPort();

        // each of the 3 batsmen, 3 bowlers and 2 wickets asks once, and not again after a 404
        Constant.getPlayerProfile = base + "/gone/";
        View first = ((RecyclerView) score.findViewById(R.id.rvScoreCard)).findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.llTeam).performClick();
        laidOut(score);
        // Reaching 8 and then idling another 500 ms gives any repeated lookup time to arrive
        // before the exact count is asserted.
        waitFor(() -> hits.get() >= 8);
        idleFor(500);
        assertEquals(8, hits.get());

        // a batsman row bound again before its first lookup answers keeps its new player's name
        RecyclerView batsmen = first.findViewById(R.id.rcvBatsman);
        AdptrBatsman adapter = (AdptrBatsman) batsmen.getAdapter();
        // A fresh holder outside the list lets the test bind it twice in a row, as the
        // RecyclerView would when reusing a row.
        AdptrBatsman.ViewHolder row = adapter.createViewHolder(batsmen, 0);
        Constant.getPlayerProfile = base + "/late/";
        // This lookup goes to late/ and answers "Late Name" only after 500 ms, so it is still
        // pending when the row is rebound.
        adapter.bindViewHolder(row, 0);
        // The second binding asks the data service instead, so only the late request adds to hits,
        // which is why the wait below expects 9.
        Constant.getPlayerProfile = service.getBaseUrl() + "players/";
        adapter.bindViewHolder(row, 1);
        TextView name = row.itemView.findViewById(R.id.tvBatsmanName);
        waitFor(() -> hits.get() == 9 && name.getText().length() > 0);
        // 1000 ms is longer than the 500 ms delay, so the late reply has been delivered before the
        // name is checked.
        idleFor(1000);
        // Mark Young is the player at position 1; seeing "Late Name" here would mean the first
        // player's late reply overwrote the reused row.
        assertEquals("Mark Young", name.getText().toString());
        profiles.stop(0);
    }
}
