/*
 * Runs a tap game over one category image: three covers each hide part of the picture behind a
 * countdown, and tapping a cover enough times removes it with an explosion effect. onCreate loads
 * the picture, picks the three target tap counts and wires the cover, back-image and back-button
 * handlers; the click counters and ifB flags are the state they share. When all three covers are
 * cleared, leaving the screen posts save_work with the device id and image name and finishes only
 * after that request returns; otherwise it finishes at once. Either way the caller receives an
 * isview flag and its original pos as the result.
 */
package com.tormera.touchongirl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;

public class Activity_FirstMenuImg extends AppCompatActivity {

    public static int[] ints;
    public static SharedPreferences prefs;
    TextView textviewFirst, textviewSecond, textviewThird;
    /**
     * Created in onCreate and stopped in onDestroy; sendRequest adds its save request to this
     * queue.
     */
    RequestQueue rq;
    /**
     * Number of taps each cover needs, each in the range 1 to 14.
     */
    int intT1, intT2, intT3;
    /**
     * Attached to the window in onCreate and used to play the explosion effect on an overlay image
     * once its cover is cleared.
     */
    public ExplosionField mExplosionField;

    Button btnPart1, btnPart2, btnPart3;
    ImageView imgView1;
    ImageView imgView2;
    ImageView imgView3;
    boolean image1, image2, image3;
    RelativeLayout relativeLl1, relativeLl2, relativeLl3;
    ImageView backImg, picImg;

    String s1;
    int checkedpos;
    boolean donet;

    SPUtility spUtility;


    /**
     * Taps made on each cover since it was last cleared.
     */
    int intC1 = 0, intC2 = 0, intC3 = 0;
    int intPon = 0;
    ArrayList<CategoryImages> categoryImages = new ArrayList<>();
    int araitem;
    /**
     * Each flag is set once its cover is cleared; all three true is the only condition for saving
     * and reporting isview true.
     */
    Boolean ifB1 = false, ifB2 = false, ifB3 = false;
    int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touch_acitvity);

        rq = Volley.newRequestQueue(this);

        spUtility = new SPUtility(this);
        // The "visible" extra is read here and only logged.
        pos = getIntent().getIntExtra("visible", 0);
        Log.e("position", "" + pos);
        mExplosionField = ExplosionField.attach2Window(this);


        getSupportActionBar().hide();
        picImg = findViewById(R.id.imgpic);
        backImg = findViewById(R.id.imgback);
        imgView1 = findViewById(R.id.view1);

        imgView2 = findViewById(R.id.view2);
        imgView3 = findViewById(R.id.view3);
        String image = getIntent().getStringExtra("categoryimg");
        // The picture is loaded from images/products/ under the server URL using the file name
        // passed as categoryimg, which is also the name sent to save_work.
        Picasso.with(Activity_FirstMenuImg.this).load(spUtility.getServerUrl() + "images/products/" + image).into(picImg);


        btnPart1 = findViewById(R.id.btn1);
        btnPart2 = findViewById(R.id.btn2);
        btnPart3 = findViewById(R.id.btn3);

        textviewFirst = findViewById(R.id.tv1);
        textviewSecond = findViewById(R.id.tv2);
        textviewThird = findViewById(R.id.tv3);

        relativeLl1 = findViewById(R.id.ll1);
        relativeLl2 = findViewById(R.id.ll2);
        relativeLl3 = findViewById(R.id.ll3);


        // With ImageStatus "1" all covers and overlay images are hidden, so the picture shows in
        // full and no cover can be tapped; the ifB flags then stay false and leaving reports
        // isview false.
        if (getIntent().getStringExtra("ImageStatus").equals("1")) {
            relativeLl1.setVisibility(View.GONE);
            relativeLl2.setVisibility(View.GONE);
            relativeLl3.setVisibility(View.GONE);
            imgView1.setVisibility(View.GONE);
            imgView2.setVisibility(View.GONE);
            imgView3.setVisibility(View.GONE);
        }


        // nextInt(15) yields 0 to 14; a 0 is raised to 1 below, so every cover needs at least one
        // tap.
        textviewFirst.setText(String.valueOf(new Random().nextInt(15)));
        textviewSecond.setText(String.valueOf(new Random().nextInt(15)));
        textviewThird.setText(String.valueOf(new Random().nextInt(15)));
        int n = Integer.parseInt(textviewFirst.getText().toString());
        if (n == 0) {
            textviewFirst.setText(String.valueOf(1));
        }


        int n2 = Integer.parseInt(textviewSecond.getText().toString());
        if (n2 == 0) {
            textviewSecond.setText(String.valueOf(1));
        }


        int n3 = Integer.parseInt(textviewThird.getText().toString());
        if (n3 == 0) {
            textviewThird.setText(String.valueOf(1));
        }

        // Targets are read back from the adjusted labels so they match the numbers on screen.
        intT1 = Integer.parseInt(textviewFirst.getText().toString());
        intT2 = Integer.parseInt(textviewSecond.getText().toString());
        intT3 = Integer.parseInt(textviewThird.getText().toString());


        intPon = new Random().nextInt(4);


        relativeLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows the taps still needed. With a target of 4, taps 1 to 3 lower the
                // label 4, 3, 2, 1, and tap 3 also shows an interstitial ad; tap 4 equals the
                // target and clears the cover.
                intC1 += 1;
                Log.e("TAG", "onClick: " + intC1);

                // Every third tap on this cover shows an interstitial ad, and this happens before
                // the target check.
                if (intC1 % 3 == 0 && intC1 != 0) {
                    Log.e("TAG======", "onClick: ");

                    StartAppAd.showAd(Activity_FirstMenuImg.this);
                }
                if (intC1 == intT1) {

                    Log.e("TAG", "onClick: ]" + imgView1);
                    image1 = true;
                    // The counter is reset and the cover made invisible; an invisible view gets no
                    // clicks, so this cover takes no further taps.
                    intC1 = 0;

                    ifB1 = true;
                    relativeLl1.setVisibility(View.INVISIBLE);
                    mExplosionField.explode(imgView1);
                } else {
                    textviewFirst.setText(String.valueOf(Integer.parseInt(textviewFirst.getText().toString()) - 1));
                }
            }
        });
        relativeLl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same countdown as the first cover, using its own counter, target and label.
                intC2 += 1;
                if (intC2 % 3 == 0 && intC2 != 0) {
                    StartAppAd.showAd(Activity_FirstMenuImg.this);
                }

                if (intC2 == intT2) {
                    image2 = true;
                    intC2 = 0;

                    ifB2 = true;
                    relativeLl2.setVisibility(View.INVISIBLE);

                    mExplosionField.explode(imgView2);

                } else {
                    textviewSecond.setText(String.valueOf(Integer.parseInt(textviewSecond.getText().toString()) - 1));
                }
            }
        });


        relativeLl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same countdown for the third cover, with intC3, intT3 and textviewThird.
                intC3 += 1;
                if (intC3 % 3 == 0 && intC3 != 0) {
                    StartAppAd.showAd(Activity_FirstMenuImg.this);
                }

                if (intC3 == intT3) {
                    image3 = true;
                    intC3 = 0;

                    ifB3 = true;
                    relativeLl3.setVisibility(View.INVISIBLE);

                    mExplosionField.explode(imgView3);

                } else {
                    textviewThird.setText(String.valueOf(Integer.parseInt(textviewThird.getText().toString()) - 1));
                }
            }
        });

        // The back image repeats the system back handling: it sets the result, then either saves
        // and finishes in the request callbacks or finishes at once.
        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                // Only a fully cleared picture is saved; finish is then left to the request
                // callbacks, so the activity stays open until the server answers or fails.
                if (ifB1 && ifB2 && ifB3) {
                    sendRequest();
                    sendIntent.putExtra("isview", true);
                    // pos is echoed from the launching intent, with 0 when the extra is absent.
                    sendIntent.putExtra("pos", getIntent().getIntExtra("pos", 0));
                } else {
                    sendIntent.putExtra("isview", false);
                    sendIntent.putExtra("pos", getIntent().getIntExtra("pos", 0));

                }
                // The result is set before any finish call in both paths, which it must be for the
                // caller to receive it.
                setResult(RESULT_OK, sendIntent);
                if (!(ifB1 && ifB2 && ifB3)) finish();
            }
        });


    }


    @Override
    public void onBackPressed() {


        Intent sendIntent = new Intent();

        if (ifB1 && ifB2 && ifB3) {

            sendRequest();
            sendIntent.putExtra("isview", true);
            sendIntent.putExtra("pos", getIntent().getIntExtra("pos", 0));
        } else {
            sendIntent.putExtra("isview", false);
            sendIntent.putExtra("pos", getIntent().getIntExtra("pos", 0));
        }


        setResult(RESULT_OK, sendIntent);
        if (!(ifB1 && ifB2 && ifB3)) finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate when the activity is destroyed.
        rq.stop();
    }

    /**
     * Posts the device id and the categoryimg name to service/save_work through the shared queue;
     * success and error both cancel the dialog and finish, so the screen closes whatever the
     * outcome.
     */
    public void sendRequest() {

        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait..");
        progressBar.show();
        StringRequest sq = new StringRequest(Request.Method.POST, spUtility.getServerUrl() + "service/save_work",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.cancel();
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.cancel();
                Log.e("error", String.valueOf(error));
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", spUtility.getAndroidId());
                params.put("image_name", getIntent().getStringExtra("categoryimg"));


                return params;
            }
        };

        rq.add(sq);
    }



}
