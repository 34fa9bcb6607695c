/*
 * Builds a black screen of captions and tappable images from strings stored in the "hungary"
 * preferences, opens each tapped link in a chosen package or a fallback viewer, and offers a share
 * action in the menu. onCreate first copies stored strings into fields, because meetings and
 * onOptionsItemSelected later build their URIs from deepLinkPrefix, marketUrl, targetPackage and
 * mimeType. It then fills the views, parses the "graves" JSON into a problems object, and, only
 * when stopping's daily counters and two preference flags allow it, passes a network key and URL
 * to stopping to load and show. Activity results are forwarded to stopping as well.
 */
package com.sytevex.mushroomimages.mushroompictures;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class hemendra extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.majority);
        Button bt1 = (Button) findViewById(R.id.person);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button just finishes the activity, returning to whatever screen
                // started it.
                finish();
            }
        });
        // prefs and empty must be set before the helper calls further down, since every one of
        // them reads both.
        prefs = getSharedPreferences("hungary", Context.MODE_PRIVATE);
        // Every getString in this class falls back to this value when its key is missing.
        empty = "";
        violation = prefs.getString("violation", empty);
        this.stateKey = prefs.getString("alfa", empty);
        this.deepLinkPrefix = prefs.getString("balwant", empty);
        this.marketUrl = prefs.getString("trong", empty);
        this.heritage = prefs.getString("heritage", empty);
        this.publishing = prefs.getString("publishing", empty);
        this.targetPackage = prefs.getString("meridia", empty);
        this.mimeType = prefs.getString("devendra", empty);
        this.thirdValue = prefs.getString("thirds", empty);
        // Copies the stored "violation" value under "container"; apply writes in the background,
        // so the read that follows does not wait on disk.
        getSharedPreferences("hungary", Context.MODE_PRIVATE).edit().putString("container", this.violation).apply();
        // Each helper below fills one view or wires one click; none depends on another, so they
        // only have to run after prefs is set.
        showHeading();
        showSubheading();
        setupLink1();
        showLabel1();
        setupLink2();
        showLabel2();
        setupLink3();
        showLabel3();
        setupLink4();
        showLabel4();
        setupLink5();
        showLabel5();
        setupLink6();
        showLabel6();
        setupLink7();
        showLabel7();
        setupLink8();
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLL);
        // rgb(0, 0, 0) paints the root layout black.
        mainLayout.setBackgroundColor(Color.rgb(0, 0, 0));
        // A missing "graves" reads as an empty object. Gson sets only the keys present in the JSON,
        // so absent string fields stay null.
        problems config = new Gson().fromJson(prefs.getString("graves", "{}"), problems.class);
        // avinash receives a non-null string even when the JSON lacks this key.
        if ( config.pepper41 == null) {
            config.pepper41 = empty;
        }
        // init runs before the counter and schedule checks below use stopping.
        stopping.init(this);
        // The limits and timings used in the check below are read from this object, built from
        // pepper41.
        avinash rules = new avinash(config.pepper41);
        // All five must hold, checked left to right; isDue is only called once the counters and
        // preference flags pass. A missing "firearms" reads 0 and passes, but a missing "mudita"
        // reads false and skips the block.
        if (stopping.showsToday(this, this.stateKey) < rules.minInstalls && stopping.clicksToday(this, this.stateKey) < rules.maxFailures
                && prefs.getLong("firearms", 0L) < 1L && prefs.getBoolean("mudita", false)
                && stopping.isDue(this, this.stateKey, rules.windowStart, rules.intervalMinutes, rules.delay)) {
            // setNetwork runs before loadAndShow, both only when the checks above pass.
            stopping.setNetwork(rules.typeKey);
            stopping.loadAndShow(rules.url, this, rules.minSessions, this.stateKey);
        }
    }
    void showHeading() {
        TextView txtName1 = (TextView) findViewById(R.id.flop);
        // A missing "teddy" key leaves the heading blank rather than failing.
        txtName1.setText(prefs.getString("teddy", empty));
    }
    void showSubheading() {
        TextView txtNum = (TextView) findViewById(R.id.designed);
        txtNum.setText(prefs.getString("close", empty));
    }
    /**
     * Every link caption uses the same "guyana" key; only the click target key differs per link.
     */
    void setupLink1() {
        ImageView img1 = (ImageView) findViewById(R.id.birmingham);
        TextView textView = (TextView) findViewById(R.id.nightlife);
        textView.setText(prefs.getString("guyana", empty));
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target key is read on each tap rather than once here, so a later change to
                // "sensing" takes effect without rebuilding the screen.
                meetings(hemendra.this, prefs.getString("sensing", empty));
            }
        });
    }
    void showLabel1() {
        TextView app1 = (TextView) findViewById(R.id.raja);
        app1.setText(prefs.getString("exemption", empty));
    }
    /**
     * Same wiring as setupLink1, with "fled" as the click target key.
     */
    void setupLink2() {
        final ImageView img2 = (ImageView) findViewById(R.id.bouquets);
        TextView textView1 = (TextView) findViewById(R.id.bred);
        textView1.setText(prefs.getString("guyana", empty));
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetings(hemendra.this, prefs.getString("fled", empty));
            }
        });
    }
    void showLabel2() {
        TextView txtDesc1 = (TextView) findViewById(R.id.motley);
        txtDesc1.setText(prefs.getString("dheivamani", empty));
    }
    /**
     * Same wiring as setupLink1, with "organisers" as the click target key.
     */
    void setupLink3() {
        ImageView img3 = (ImageView) findViewById(R.id.gore);
        TextView textView2 = (TextView) findViewById(R.id.province);
        textView2.setText(prefs.getString("guyana", empty));
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetings(hemendra.this, prefs.getString("organisers", empty));
            }
        });
    }
    void showLabel3() {
        TextView app2 = (TextView) findViewById(R.id.claimant);
        app2.setText(prefs.getString("jaisukh", empty));
    }
    /**
     * Same wiring as setupLink1, with "chords" as the click target key.
     */
    void setupLink4() {
        ImageView img4 = (ImageView) findViewById(R.id.pakistan);
        TextView textView3 = (TextView) findViewById(R.id.doris);
        textView3.setText(prefs.getString("guyana", empty));
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetings(hemendra.this, prefs.getString("chords", empty));
            }
        });
    }
    void showLabel4() {
        TextView txtDesc2 = (TextView) findViewById(R.id.samyak);
        txtDesc2.setText(prefs.getString("hast", empty));
    }
    /**
     * Same wiring as setupLink1, with "phil" as the click target key.
     */
    void setupLink5() {
        ImageView img5 = (ImageView) findViewById(R.id.teach);
        TextView textView4 = (TextView) findViewById(R.id.sprint);
        textView4.setText(prefs.getString("guyana", empty));
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetings(hemendra.this, prefs.getString("phil", empty));
            }
        });
    }
    void showLabel5() {
        TextView app3 = (TextView) findViewById(R.id.morality);
        app3.setText(prefs.getString("markandeya", empty));
    }
    /**
     * Same wiring as setupLink1, with "undertake" as the click target key.
     */
    void setupLink6() {
        ImageView img6 = (ImageView) findViewById(R.id.fortress);
        TextView textView5 = (TextView) findViewById(R.id.openid);
        textView5.setText(prefs.getString("guyana", empty));
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetings(hemendra.this, prefs.getString("undertake", empty));
            }
        });
    }
    void showLabel6() {
        TextView txtDesc3 = (TextView) findViewById(R.id.inference);
        txtDesc3.setText(prefs.getString("reversal", empty));
    }
    /**
     * Same wiring as setupLink1, with "kittens" as the click target key.
     */
    void setupLink7() {
        ImageView img7 = (ImageView) findViewById(R.id.notch);
        TextView textView6 = (TextView) findViewById(R.id.troubled);
        textView6.setText(prefs.getString("guyana", empty));
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetings(hemendra.this, prefs.getString("kittens", empty));
            }
        });
    }
    void showLabel7() {
        TextView txtDesc4 = (TextView) findViewById(R.id.allowed);
        txtDesc4.setText(prefs.getString("principals", empty));
    }
    /**
     * Same wiring as setupLink1, with "sachet" as the click target key; it has no matching label
     * helper after it.
     */
    void setupLink8() {
        ImageView img8 = (ImageView) findViewById(R.id.subsequent);
        TextView textView7 = (TextView) findViewById(R.id.layouts);
        textView7.setText(prefs.getString("guyana", empty));
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetings(hemendra.this, prefs.getString("sachet", empty));
            }
        });
    }
    // Opens the link in the target package if it can handle it, otherwise in any viewer via the fallback prefix.
    public void meetings(Context ctx, String src) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.deepLinkPrefix + src));
        PackageManager packageManager = ctx.getPackageManager();
        // Flag 0 lists every activity that can handle the view intent, not only default ones.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        boolean active = false;
        for (final ResolveInfo app : activities) {
            // Handlers from other packages are skipped, so the explicit launch happens only for
            // the stored targetPackage.
            if (!app.activityInfo.applicationInfo.packageName.equals(this.targetPackage)) {
                continue;
            }
            // Naming the exact component makes the launch go straight to that activity instead of
            // showing a chooser.
            final ComponentName name = new ComponentName(app.activityInfo.applicationInfo.packageName, app.activityInfo.name);
            // NEW_TASK lets the launch work from any Context passed in, not just an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(name);
            ctx.startActivity(intent);
            active = true;
            // Only the first matching handler is launched; active stops the fallback from also
            // firing.
            break;
        }
        if (!active) {
            // The fallback is an implicit intent, so any installed viewer for the marketUrl + src
            // URI may take it.
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(this.marketUrl + src));
            try {
                ctx.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                // Nothing can view the link, so the screen stays as it is.
            }
        }
    }
    /**
     * Assigned in onCreate; it is null before that runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The yves menu supplies the action_share item handled below.
        getMenuInflater().inflate(R.menu.yves, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The shared text is marketUrl with this app's own package name appended, the same
            // concatenation meetings uses.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, this.marketUrl + getPackageName());
            // The MIME type comes from the stored "devendra" value read in onCreate.
            sharingIntent.setType(this.mimeType);
            startActivity(sharingIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    String violation;
    String empty;
    /**
     * Passed to every stopping call as the key for its counters and schedule.
     */
    String stateKey;
    String deepLinkPrefix;
    String marketUrl;
    String heritage;
    String publishing;
    String targetPackage;
    String thirdValue;
    String mimeType;
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Its public (View) signature is the form android:onClick handlers in a layout take.
     */
    public void exits(View v) {
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to stopping.onResult; the superclass handler is not called.
        stopping.onResult(requestCode, resultCode, data);
    }
}
