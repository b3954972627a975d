/*
 * Loads the image list for one category from the server and shows it as a two-column grid.
 * onCreate reads the category id and list position passed by the previous screen, then calls
 * sendRequest. sendRequest POSTs the category id with the device id and, when the reply has status
 * "1", rebuilds the list of CategoryImages and installs a fresh adapter. onRestart repeats the
 * request, so the grid is reloaded each time the user comes back to this screen.
 */
package com.tormera.touchongirl;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FirstMenu extends AppCompatActivity {
    // variable of recyclerview called imgesRecyclerView
    RecyclerView imgesRecyclerView;

    //  string variable contain catId from previous activity
    String CatId;

    // catimg object of category image
    ArrayList<CategoryImages> catimg;

    //  cat img recycleView adapter is cat img recyclerview adapter
    CategoryImgRecyclerView_Adapter catimgrecyclerView_adapter;
    // position of the category in the list
    int catPos = 0;

    SharedPreferences sharedPrefs;
    SharedPreferences.Editor editor;
    /**
     * Supplies the server base URL and the device id for every request; it is created in onCreate
     * before sendRequest first runs.
     */
    SPUtility spUtility;

    // random variable
    Random rand = new Random();
    boolean s = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // show content
        setContentView(R.layout.details_activity);

        // hidden the action bar to the activity
        getSupportActionBar().hide();

        // catimg is created as an empty list
        catimg = new ArrayList<>();


        spUtility = new SPUtility(this);

        //imgesRecyclerView is a variable assigned the id on recyclerview called rv_products
        imgesRecyclerView = findViewById(R.id.rv_products);

        //category id get from previous activity

        CatId = getIntent().getStringExtra("catid");

        // pos is carry from previous activity
        catPos = getIntent().getIntExtra("pos", 0);

        sendRequest();

    }

    /**
     * Each call makes its own Volley queue and progress dialog; both callbacks cancel the dialog
     * and stop the queue, so one queue serves exactly one request.
     */
    public void sendRequest() {
        RequestQueue rq = Volley.newRequestQueue(Activity_FirstMenu.this);
        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait..");
        progressBar.show();
        // The endpoint is the stored server URL with service/get_category_image appended; Volley
        // form-encodes the map from getParams as the POST body.
        StringRequest sq = new StringRequest(Request.Method.POST, spUtility.getServerUrl() + "service/get_category_image",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.cancel();
                        rq.stop();

                        try {
                            // Every occurrence of a fixed three-character sequence is removed from
                            // the raw text before it is parsed as JSON.
                            JSONObject jsonObject1 = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));
                            // Only status "1" updates the grid; any other status leaves the
                            // previous list and adapter on screen.
                            if (jsonObject1.getString("status").equals("1")) {
                                // A new list is built on each success, so a reload replaces rather
                                // than appends: a second reply with 3 entries shows exactly 3
                                // images, not the earlier ones plus 3.
                                catimg = new ArrayList<>();
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                Log.e("TAG", "onResponse:------" + jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String imagename = object.getString("images");
                                    String imagestatus = object.getString("status");
                                    Log.e("TAG", "onResponse:imagename " + imagename);

                                    // Each entry becomes a CategoryImages holding the image file
                                    // name and its status string.
                                    CategoryImages catimg1 = new CategoryImages();
                                    catimg1.setImageName(imagename);
                                    catimg1.setImageStatus(imagestatus);
                                    catimg.add(catimg1);
                                }
                                // The layout manager and adapter are replaced on every load;
                                // catPos from the launching intent is passed through to the
                                // adapter unchanged.
                                imgesRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                                catimgrecyclerView_adapter = new CategoryImgRecyclerView_Adapter(Activity_FirstMenu.this, catimg, catPos);
                                catimgrecyclerView_adapter.notifyDataSetChanged();
                                imgesRecyclerView.setAdapter(catimgrecyclerView_adapter);
                            }

                        } catch (JSONException e) {
                            // A malformed body or a missing key only prints the stack trace; the
                            // dialog is already closed and the grid stays as it was.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors close the dialog and stop the queue without touching
                // the list.
                progressBar.cancel();
                Log.e("error", String.valueOf(error));
                rq.stop();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the category id taken from the "catid" intent extra and the device id from
                // SPUtility.
                params.put("categoryid", CatId);

                params.put("device_id", spUtility.getAndroidId());
                Log.e("TAG", "getParams:--- " + CatId);
                return params;
            }
        };

        rq.add(sq);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs after the activity returns from being stopped, so the grid reflects the server's
        // current data whenever the user comes back.
        sendRequest();
    }
}
