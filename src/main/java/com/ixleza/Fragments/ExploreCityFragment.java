/*
 * Fetches named groups of cities from a remote endpoint and shows each group as a header above a
 * two-column grid of city names; tapping a name opens the search screen for that place.
 * onCreateView sets up the outer vertical list and starts getExploreList. Its OkHttp callback runs
 * on a background thread, parses the JSON with Gson into the fragment's exploreList, then switches
 * to the UI thread to attach an ExploreAdapter. ExploreAdapter builds one ExploreChieldAdapter for
 * each non-empty group, so data flows from the fragment list to a group row to a city cell.
 */
package com.ixleza.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixleza.Activity.SearchActivity;
import com.ixleza.R;
import com.ixleza.base.BaseFragment;
import com.ixleza.common.LoginSession;
import com.ixleza.common.Utility;
import com.ixleza.model.ExploreModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExploreCityFragment extends BaseFragment {
    /**
     * One client per fragment instance; each call to getExploreList enqueues a new request on it.
     */
    public OkHttpClient client = new OkHttpClient();
    /**
     * Shared between the background callback, which clears and refills it, and ExploreAdapter,
     * which is handed this same list object by reference.
     */
    List<ExploreModel.List> exploreList = new ArrayList<>();
    RecyclerView rvExplore;
    ExploreAdapter exploreAdapter;
    LoginSession loginSession;
    private View view;

    public ExploreCityFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_explore_city, container, false);
        loginSession = LoginSession.getInstance(getActivity());

        rvExplore = view.findViewById(R.id.rvExplore);
        rvExplore.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvExplore.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that item changes do not alter its own dimensions, so it
        // can skip some layout passes.
        rvExplore.setHasFixedSize(true);

        // Called every time the view is created, so each recreation sends a fresh request.
        getExploreList();

        return view;
    }

    public void getExploreList() {
        // The dialog stays up until a callback branch below hides it.
        showProgressDialog();
        // Form-encoded POST whose only field selects the list action on the server.
        FormBody body = new FormBody.Builder()
                .add("action", "list").build();

        Request request = new Request.Builder()
                .url("https://www.store.example/v4/StoreMobileApi/requests").post(body)
                .build();

        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, not the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the worker thread; the toast is shown only while the fragment is still
                // attached, because getActivity returns null after detachment.
                hideProgressDialog();
                Activity activity = getActivity();
                if (activity != null) {
                    Utility.getInstance(activity).toast("No response from the server");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success means an HTTP status from 200 to 299; any other status goes to the else
                // branch with no message to the user.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and can be called only once per
                    // response.
                    final String myResponse = response.body().string();
                    try {
                        // Validates that the response is a JSON object before mapping it
                        new JSONObject(myResponse);
                        Log.e("RESPONCE", "" + myResponse);
                        // Gson maps the JSON onto ExploreModel, and its list field supplies the
                        // group rows.
                        ExploreModel data = new Gson().fromJson(myResponse, ExploreModel.class);
                        // A recreated view loads again, so the rows replace any loaded before.
                        exploreList.clear();
                        exploreList.addAll(data.list);
                        Log.e("RESPONCE", "" + exploreList.size());
                        // Adapter creation and RecyclerView changes must run on the main thread;
                        // a fragment that has left its screen meanwhile has no activity to run them.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A new adapter is built on each load and bound to the same list
                                // instance filled above.
                                exploreAdapter = new ExploreAdapter(activity, exploreList);
                                rvExplore.setAdapter(exploreAdapter);
                                exploreAdapter.notifyDataSetChanged();
                                hideProgressDialog();
                            }
                        });
                    } catch (JSONException e) {
                        // Reached when the body is not a JSON object, for example an HTML page
                        // sent with a 200 status; the list is left unchanged.
                        hideProgressDialog();
                        Log.e("RESPONCE", "" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    // Closing releases the connection; the successful branch instead relies on
                    // string(), which closes the body after reading it.
                    response.close();
                    hideProgressDialog();
                }
            }
        });
    }

    /**
     * Outer adapter with one row per group; each row holds its own nested grid of cities.
     */
    public class ExploreAdapter extends RecyclerView.Adapter<ExploreAdapter.MyViewHolder> {
        Context context;
        /**
         * Replaced by the constructor argument, so this empty list is only a default.
         */
        List<ExploreModel.List> exploreList = new ArrayList<>();
        ArrayList<ExploreModel.Item> exploreChield = new ArrayList<>();
        ExploreChieldAdapter exploreChieldAdapter;

        public ExploreAdapter(Context context, List<ExploreModel.List> exploreList) {
            this.context = context;
            this.exploreList = exploreList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_header_item, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            ExploreModel.List exploreList1 = this.exploreList.get(position);
            // A fresh list on each bind gives each nested adapter its own copy of the group's
            // items, so rows do not share one list.
            this.exploreChield = new ArrayList<>();

            // A new two-column GridLayoutManager is set on every bind, including when a recycled
            // holder is reused for another group.
            holder.rvChildItems.setLayoutManager(new GridLayoutManager(context, 2));
            holder.rvChildItems.setItemAnimator(new DefaultItemAnimator());
            holder.rvChildItems.setHasFixedSize(true);

            // A group with no items gets an empty header, which the check below turns into a
            // hidden row; for example, a group "North" with zero cities shows nothing.
            if (exploreList1.items.isEmpty()) {
                holder.textHeader.setText("");
            } else {
                holder.textHeader.setText(exploreList1.name);
                this.exploreChield.addAll(exploreList1.items);
                this.exploreChieldAdapter = new ExploreChieldAdapter(context, exploreChield);
                holder.rvChildItems.setAdapter(exploreChieldAdapter);
            }

            // Visibility depends on the header text, so a non-empty group whose name is empty or
            // null also collapses. The VISIBLE branch is needed because a recycled holder may have
            // been hidden by an earlier bind.
            if (holder.textHeader.getText().toString().equalsIgnoreCase("")) {
                holder.textHeader.setVisibility(View.GONE);
                holder.rvChildItems.setVisibility(View.GONE);
            } else {
                holder.textHeader.setVisibility(View.VISIBLE);
                holder.rvChildItems.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return exploreList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textHeader;
            RecyclerView rvChildItems;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                textHeader = itemView.findViewById(R.id.textHeader);
                rvChildItems = itemView.findViewById(R.id.rvChildItems);
            }
        }
    }


    /**
     * Inner adapter with one cell per city in a group, laid out by the parent row's two-column
     * grid.
     */
    public class ExploreChieldAdapter extends RecyclerView.Adapter<ExploreChieldAdapter.MyViewHolder> {
        Context context;
        ArrayList<ExploreModel.Item> exploreChieldList = new ArrayList<>();

        public ExploreChieldAdapter(Context context, ArrayList<ExploreModel.Item> exploreChieldList) {
            this.context = context;
            this.exploreChieldList = exploreChieldList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            // The click listener below reads this text back, so the extra it sends is whatever
            // name the cell currently shows.
            holder.textHeader.setText(exploreChieldList.get(position).cityName);

            holder.textHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Name_click", "" + holder.textHeader.getText().toString());

                    // Starts SearchActivity with "from" set to "explore" and "place" set to the
                    // city name; context is the activity passed down from the fragment, so no
                    // new-task flag is needed.
                    context.startActivity(new Intent(context, SearchActivity.class).putExtra("from","explore").putExtra("place", holder.textHeader.getText().toString()));
                }
            });

            // A tap on the card outside the text only logs the name; navigation starts only from
            // the text view.
            holder.cardTextName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Name_click", "" + holder.textHeader.getText().toString());
                }
            });
        }


        @Override
        public int getItemCount() {
            return exploreChieldList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textHeader;
            CardView cardTextName;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                textHeader = itemView.findViewById(R.id.tv_item);
                cardTextName = itemView.findViewById(R.id.cardTextName);
            }
        }
    }
}
