/*
 * Shows the category list. On create it POSTs to the server's get_category service, using a Volley
 * queue made for this one request, and shows a progress dialog while it waits. It fills the list
 * from the reply. Ids and names go into two parallel lists, so a tapped row's position picks the
 * id at the same index. That id and the position are passed to Activity_FirstMenu. Both the reply
 * and the error listener close the dialog and stop the queue.
 */
package com.tormera.touchongirl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Menu extends AppCompatActivity {
    ListView categoryListView;

    /**
     * Filled alongside catNames, one entry each per category in reply order; entries are only
     * appended here.
     */
    ArrayList<String> catIds = new ArrayList<>();
    ArrayList<String> catNames = new ArrayList<>();

    SPUtility spUtility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        getSupportActionBar().hide();

        spUtility = new SPUtility(this);

        categoryListView = findViewById(R.id.lv_category);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Activity_Menu.this, Activity_FirstMenu.class);
                // Depends on catIds lining up with the adapter rows: with the test server, row 1
                // ("Winter") gives id "2" and pos 1.
                i.putExtra("catid", catIds.get(position));
                i.putExtra("pos", position);
                startActivity(i);
            }
        });

        sendRequest();
    }

    public void sendRequest() {
        RequestQueue rq = Volley.newRequestQueue(Activity_Menu.this);
        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait..");
        progressBar.show();
        // No body or parameters are sent; the stored server URL already ends in a slash, so the
        // path is appended directly.
        StringRequest sq = new StringRequest(Request.Method.POST, spUtility.getServerUrl() + "service/get_category",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.cancel();
                        rq.stop();

                        try {
                            // Strips the UTF-8 byte order mark, as it looks when read as three
                            // Latin-1 characters, so JSONObject can parse a reply that begins with
                            // it.
                            JSONObject jsonObject1 = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));
                            // Any other status leaves the list without an adapter; a missing key
                            // or malformed reply throws JSONException, which is only printed.
                            if (jsonObject1.getString("status").equals("1")) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    catIds.add(object.getString("id"));
                                    catNames.add(object.getString("name"));
                                }
                                categoryListView.setAdapter(new ArrayAdapter<>(Activity_Menu.this,
                                        android.R.layout.simple_list_item_1, catNames));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.cancel();
                Log.e("error", String.valueOf(error));
                rq.stop();
            }
        });

        rq.add(sq);
    }
}
